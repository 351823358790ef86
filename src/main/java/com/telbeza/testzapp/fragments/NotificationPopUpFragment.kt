/*
 * Shows a dialog built from a push-notification payload map: an image, a title, a description and
 * up to two buttons. onCreateDialog sets up the layout and reads the map from the "DATA_RECEIVED"
 * argument, then initViews fills the views from it. The primary button's action string is split by
 * extractUrl into a launch parameter and a link, and handleAction sends these to the purchase
 * screen, an installed app or store link, or a browser. The purchase screen is started through a
 * result launcher that closes the dialog when it returns result code 2.
 */
package com.telbeza.testzapp.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.activities.PurchaseOptionsActivity
import com.telbeza.testzapp.util.Constants
import com.telbeza.testzapp.util.SkyscapeAccountUtils
import com.squareup.picasso.Picasso

class NotificationPopUpFragment : DialogFragment() {
    private lateinit var customDialog: Dialog
    private lateinit var inAppImageView: ImageView
    private lateinit var dataReceived: HashMap<String, String>
    private lateinit var primaryButton: Button
    private lateinit var secondaryButton: Button
    private lateinit var mContext: Context
    /**
     * Registered in a field initializer so registration happens before the fragment is created.
     * Result code 2 dismisses the dialog, and any other code leaves it open.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 2) {
                dismiss()
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        customDialog = super.onCreateDialog(savedInstanceState)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(R.layout.inapp_from_push_notification)
        mContext = requireContext()
        arguments?.let {
            // The argument must be a HashMap, or the !! throws out of onCreateDialog. With no
            // arguments at all, dataReceived stays unset, and the first read in initViews throws
            // there and is caught.
            dataReceived = (it.getSerializable("DATA_RECEIVED") as? HashMap<String, String>)!!
        }
        // Runs only after customDialog and dataReceived are assigned, because initViews reads
        // both.
        initViews()
        return customDialog
    }

    private fun initViews() {
        // Any exception in this block is printed and ends initViews early, so the background step
        // below is skipped.
        try {
            inAppImageView = customDialog.findViewById(R.id.inAppNotificationImage) as ImageView
            primaryButton = customDialog.findViewById(R.id.primaryButton) as Button
            secondaryButton = customDialog.findViewById(R.id.secondaryButton) as Button
            val inAppDescription: TextView = customDialog.findViewById(R.id.inAppDescription) as TextView
            val inAppTitle: TextView = customDialog.findViewById(R.id.inAppTitle) as TextView
            val isTablet =
                TestZappApplication.getAppContext().resources.getBoolean(R.bool.isTablet)
            // On tablets the landscape value replaces the portrait one, even when the landscape
            // key is absent and gives null.
            var imageUrl: String? = dataReceived.get(Constants.PUSH_TO_IN_APP_PORTRAIT_IMAGE_KEY)
            if (isTablet) {
                try {
                    imageUrl = dataReceived.get(Constants.PUSH_TO_IN_APP_LANDSCAPE_IMAGE_KEY)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val primaryButtonTitle: String? =
                dataReceived.get(Constants.PUSH_TO_IN_APP_PRIMARY_BTN_TXT)
            val secondaryButtonTitle: String? =
                dataReceived.get(Constants.PUSH_TO_IN_APP_SECONDARY_BTN_TXT)
            val description: String? = dataReceived.get(Constants.PUSH_TO_IN_APP_DESCRIPTION)
            val title: String? = dataReceived.get(Constants.PUSH_TO_IN_APP_TITLE)
            // The action is parsed once here. Both click handlers capture the resulting
            // launchParam and link.
            val launchParamAndLink: Pair<String, String> =
                extractUrl(dataReceived.get(Constants.PUSH_TO_IN_APP_PRIMARY_BUTTON_ACTION))
            val launchParam = launchParamAndLink.first
            val link = launchParamAndLink.second
            Picasso.get().load(imageUrl).into(inAppImageView)
            if (primaryButtonTitle != null) {
                primaryButton.text = primaryButtonTitle
                primaryButton.visibility = View.VISIBLE
                primaryButton.setOnClickListener {
                    handleAction(launchParam, link)
                }
            } else {
                primaryButton.visibility = View.GONE
            }
            if (secondaryButtonTitle != null) {
                secondaryButton.text = secondaryButtonTitle
                secondaryButton.visibility = View.VISIBLE
                // A secondary title other than "close" (case ignored) gets no click listener.
                if (secondaryButtonTitle.compareTo("close", true) == 0) {
                    secondaryButton.setOnClickListener {
                        dismiss()
                    }
                }
            } else {
                // With no secondary title, a CLOSE button that dismisses the dialog is still
                // shown.
                secondaryButton.text = "CLOSE"
                secondaryButton.visibility = View.VISIBLE
                secondaryButton.setOnClickListener {
                    dismiss()
                }
            }

            // Title and description are only ever made visible here, so when a value is absent the
            // view keeps its layout default.
            if (description != null) {
                inAppDescription.text = description
                inAppDescription.visibility = View.VISIBLE
            }

            if (title != null) {
                inAppTitle.text = title
                inAppTitle.visibility = View.VISIBLE
            }

            customDialog.window!!.setGravity(Gravity.CENTER)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            customDialog.window?.setBackgroundDrawableResource(R.drawable.white_card_radius_5)
        } catch (e: Exception) {

        }

    }

    // Splits an action of the form "scheme://launchParam/link" into launch param and link
    private fun extractUrl(primaryButtonAction: String?): Pair<String, String> {
        if (primaryButtonAction != null) {
            val start: Int = primaryButtonAction.indexOf("://", 0, true) + 3
            var end = primaryButtonAction.indexOf("/", start, false)
            if (end == -1) {
                // With no slash after start, the rest of the string becomes the launch param and
                // the link is "".
                end = primaryButtonAction.length
            }

            // Fails only when the string ends before start, for example "a" gives start 2 and end
            // 1, which returns ("", "").
            if (start >= 0 && end >= start) {
                val launchParam = primaryButtonAction.substring(start, end)
                // Takes everything after the first slash, including later slashes, so the link can
                // itself be a full URL.
                val link = if (end < primaryButtonAction.length) primaryButtonAction.substring(end + 1, primaryButtonAction.length) else ""
                return Pair(launchParam, link)
            }
        }

        return Pair("", "")
    }

    private fun handleAction(launchParam: String, link: String) {
        // Comparisons ignore case. A param that matches none of the three constants does nothing.
        if (Constants.INAPP_OFFER_LAUNCH_PARAM.contentEquals(launchParam, true)) {
            initPurchaseActivity(link)
        }
        if (Constants.STORE_LAUNCH_PARAM.contentEquals(launchParam, true)) {
            handleAppLink(link)
        } else if (Constants.BROWSER_LAUNCH_PARAM.contentEquals(launchParam, true)) {
            handleExternalLink(link)
        }
    }

    private fun initPurchaseActivity(link: String) {
        val purchaseOptionsIntent = Intent(context, PurchaseOptionsActivity::class.java)
        // The link becomes the SKU passed to the purchase screen.
        purchaseOptionsIntent.putExtra("selectedSku", link)
        purchaseOptionsIntent.putExtra(Constants.INAPP_NOTIFICATION, true)
        activityResultLauncher.launch(purchaseOptionsIntent)
    }

    private fun handleAppLink(applink: String?) {
        if (applink != null) {
            try {
                // The package name is the text after the first "=", so "id=pkg" gives "pkg". With
                // no "=", i is -1 and the whole string is used.
                val i = applink.indexOf("=", 0, false)
                val pName = applink.substring(i + 1)
                if (pName.isNotEmpty()) {
                    // If the app is installed it is launched. Otherwise the original applink is
                    // opened as a URL.
                    if (SkyscapeAccountUtils.isSkyscapeAppInstalled(
                            TestZappApplication.getAppContext(),
                            pName
                        )
                    ) {
                        // The !! throws if the package has no launch intent. The catch below
                        // swallows it, and nothing opens.
                        val launchIntent = mContext.packageManager.getLaunchIntentForPackage(pName)!!
                        mContext.startActivity(launchIntent)
                    } else {
                        handleExternalLink(applink)
                    }
                } else {
                    handleExternalLink(applink)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A null or empty link is ignored. Failures such as no activity able to view the URI are
     * swallowed.
     */
    private fun handleExternalLink(link: String?) {
        try {
            if (link != null) {
                if (link.isNotEmpty()) {
                    val uri = Uri.parse(link)
                    val intent = Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
            }
        } catch (e: Exception) {
        }
    }
}
