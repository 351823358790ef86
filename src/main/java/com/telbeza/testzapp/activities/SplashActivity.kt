/*
 * Shows the splash screen and, after a fixed delay, sends the user on. It goes straight to the
 * home screen once both the license agreement and the purchase information are accepted; otherwise
 * it shows whichever of those two dialogs is still due, or a retry prompt when offline. onCreate
 * resets stored flags, passes any tapped push notification's extras to
 * parseFirebasePushNotification, and schedules the routing Runnable on a Handler that onDestroy
 * cancels. The top-level Activity extensions turn a notification's "applink" or "link" extra into
 * an action type and a value on the Intent. They then launch an installed app by package name or
 * open the link in a viewer.
 */
package com.telbeza.testzapp.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.telbeza.testzapp.R
import com.telbeza.testzapp.analytics.AnalyticsUtils
import com.telbeza.testzapp.fragments.EndUserLicenseFragment
import com.telbeza.testzapp.purchaseinformationdialog.IPurchaseInformation
import com.telbeza.testzapp.purchaseinformationdialog.PurchaseInformationFragment
import com.telbeza.testzapp.util.AppUtils
import com.telbeza.testzapp.util.Constants
import com.telbeza.testzapp.util.PrefUtils
import com.telbeza.testzapp.util.SkyscapeAccountUtils

class SplashActivity : AppCompatActivity(), IPurchaseInformation {

    companion object {
        //Developer Mode
        private const val DEVELOPER_MODE = false
    }

    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null

    override fun onResume() {
        super.onResume()
        // Applied again on each resume so the status bar stays hidden whenever the splash returns
        // to the foreground.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (DEVELOPER_MODE) {
            // Runs before super.onCreate so the policies also cover the rest of creation.
            enableStrictMode()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // These flags are cleared on every launch so that no mark left from an earlier run carries
        // over into this one.
        PrefUtils.setPrefUpdateDialogShown(false)
        //Marking backup restore flags
        PrefUtils.markBackupInProgress(false)
        PrefUtils.markRestoreInProgress(false)

        //parsing push notification
        parseFirebasePushNotification(intent = intent)

        // A no-argument Handler posts to the thread that creates it, here the main thread, so the
        // Runnable can start activities and show dialogs.
        mHandler = Handler()
        mRunnable = Runnable {
            val isEulaAccepted = PrefUtils.isEulaAccepted()
            // Both acceptances are needed for home; if either is missing and the device is online,
            // the license agreement dialog comes before the purchase information dialog.
            if (isEulaAccepted && PrefUtils.isPurchaseInformationAccepted(this@SplashActivity)) {
                val homeActivityIntent = Intent(this@SplashActivity, HomeActivity::class.java)
                startActivity(homeActivityIntent)
                finish()
            } else {
                if (AppUtils.isConnectedToInternet(this@SplashActivity)) {
                    if (!PrefUtils.isEulaAccepted()) {
                        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                        // Any fragment already tagged "dialog" is removed in the same transaction,
                        // so only one such dialog is shown. addToBackStack lets Back undo the
                        // transaction, which closes it.
                        val prev: Fragment? = supportFragmentManager.findFragmentByTag("dialog")
                        if (prev != null) {
                            ft.remove(prev)
                        }
                        ft.addToBackStack(null)
                        val dialogFragment = EndUserLicenseFragment()
                        dialogFragment.newInstance(this@SplashActivity)
                        dialogFragment.show(ft, "dialog")
                    } else {
                        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                        val prev: Fragment? = supportFragmentManager.findFragmentByTag("dialog")
                        if (prev != null) {
                            ft.remove(prev)
                        }
                        ft.addToBackStack(null)
                        PurchaseInformationFragment().show(ft, "dialog")
                    }
                } else {
                    showDialogWithMessage()
                }
            }
        }
        // Routing waits INTERVAL_SPLASH milliseconds so the splash layout stays visible for that
        // long.
        mHandler!!.postDelayed(mRunnable!!, Constants.INTERVAL_SPLASH.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a still-pending Runnable so a destroyed activity does not start the home screen
        // or show a dialog. mRunnable is set in onCreate before this can run.
        mHandler?.removeCallbacks(mRunnable!!)
    }

    private fun showDialogWithMessage() {
        val appName = resources.getString(R.string.shortName)
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialog.setTitle(appName)
        alertDialog.setMessage("Please check your internet connection!")
        alertDialog.setPositiveButton("Try again")
        { dialog, _ ->
            dialog.cancel()
            // Restarts the splash as a new activity and finishes this one, so the connection check
            // runs again after the full delay.
            val reloadIntent = Intent(this, SplashActivity::class.java)
            startActivity(reloadIntent)
            finish()
        }
        alertDialog.show()
    }

    /**
     * Enabled Strict Mode and turn on all the available Policies
     */
    private fun enableStrictMode() {
        val policy = StrictMode.ThreadPolicy.Builder().detectDiskReads()
            .detectDiskWrites().detectAll()
            .penaltyLog().build()
        StrictMode.setThreadPolicy(policy)
        val vmPolicy = StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects() //place where app forget to calling SQLiteCursor#close()
            .detectLeakedClosableObjects() //place where app forget to call Closeable#close()
            .penaltyLog()
            .build()
        StrictMode.setVmPolicy(vmPolicy)
    }

    /**
     * The IPurchaseInformation entry point, so code holding this activity as that interface can
     * bring up the purchase information dialog with the same replace-by-tag steps.
     */
    override fun showPurchaseInformationDialog() {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        PurchaseInformationFragment().show(ft, "dialog")
    }
}

/**
 * Opens the link or app link of a tapped push notification: the splash screen when the app starts from it,
 * the home screen when FirebaseNotificationHelper's notification opens it.
 */
fun Activity.parseFirebasePushNotification(intent: Intent?) {
    try {
        if (intent != null && intent.extras != null) {
            var value: String
            // Each extra is read as text, and a null value becomes "null". Keys match without
            // regard to case, so "AppLink" counts as "applink". If both keys are present, both
            // values are stored and the key visited last sets the action type.
            intent.extras!!.keySet().forEach { key ->
                value = "${intent.extras!!.get(key)}"
                if (key.equals("applink", true)) {
                    intent.putExtra(AnalyticsUtils.EXTRA_ACTION_TYPE, AnalyticsUtils.EXTRA_APPLINK_TYPE)
                    intent.putExtra(AnalyticsUtils.EXTRA_APPLINK_VALUE, value)
                } else if (key.equals("link", true)) {
                    intent.putExtra(AnalyticsUtils.EXTRA_ACTION_TYPE, AnalyticsUtils.EXTRA_LINK_TYPE)
                    intent.putExtra(AnalyticsUtils.EXTRA_LINK_VALUE, value)
                }
            }
            // Runs even when no link key was found, so an Intent that already carries an action
            // type is still handled. Any exception here is caught and ignored.
            handleIntent(intent = intent)
        }
    } catch (e: java.lang.Exception) {

    }
}

private fun Activity.handleAppLink(applink: String?) {
    try {
        if (applink != null) {
            // The text after the first "=" is taken as a package name. For example,
            // "id=org.sample.reader" gives "org.sample.reader", and text with no "=" is used whole
            // because indexOf returns -1.
            val appLinkValue: String = applink.substring(applink.indexOf("=") + 1)
            if (appLinkValue.isNotEmpty()) {
                if (SkyscapeAccountUtils.isSkyscapeAppInstalled(
                        applicationContext,
                        appLinkValue
                    )
                ) {
                    startActivity(
                        applicationContext.packageManager.getLaunchIntentForPackage(
                            appLinkValue
                        )
                    )
                } else {
                    // No installed app matches, so the whole applink string is opened as a link
                    // instead.
                    handleExternalLink(applink)
                }
            } else {
                // Nothing follows the "=", as in "id=", so the whole string is opened as a link.
                handleExternalLink(applink)
            }
        }
    } catch (e: Exception) {

    }
}

private fun Activity.handleExternalLink(link: String?) {
    try {
        // A null or empty link is skipped. A failure to start the viewer, such as no app handling
        // ACTION_VIEW, is caught and ignored.
        if (link != null && link.isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    } catch (e: Exception) {

    }
}

private fun Activity.handleIntent(intent: Intent) {
    val actionType: String? = intent.getStringExtra(AnalyticsUtils.EXTRA_ACTION_TYPE)
    // The constant is on the left, so a missing action type matches neither branch and nothing is
    // opened.
    if (AnalyticsUtils.EXTRA_APPLINK_TYPE == actionType) {
        handleAppLink(applink = intent.getStringExtra(AnalyticsUtils.EXTRA_APPLINK_VALUE))
    } else if (AnalyticsUtils.EXTRA_LINK_TYPE == actionType) {
        handleExternalLink(link = intent.getStringExtra(AnalyticsUtils.EXTRA_LINK_VALUE))
    }
}
