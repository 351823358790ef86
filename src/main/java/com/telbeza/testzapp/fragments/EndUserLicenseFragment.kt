/*
 * Shows the license agreement in a non-cancellable dialog and records whether the user accepts it.
 * onViewCreated loads the agreement HTML from the title manifest store when the file is already
 * there, and otherwise calls downloadLicense. That method runs on a coroutine: it shows a spinner,
 * streams the response into the file on the IO dispatcher, then either loads the file and enables
 * the buttons or shows an error whose OK finishes the activity. Accept stores acceptance and opens
 * the purchase information dialog through the interface given to newInstance, while Decline asks
 * for confirmation and exits the process on No.
 */
package com.telbeza.testzapp.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.telbeza.testzapp.R
import com.telbeza.testzapp.analytics.AnalyticsManager
import com.telbeza.testzapp.databinding.FragmentEndUserLicenseBinding
import com.telbeza.testzapp.purchaseinformationdialog.IPurchaseInformation
import com.telbeza.testzapp.repository.service.RetrofitCallsInterfaces
import com.telbeza.testzapp.repository.utils.FileUtils
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper
import com.telbeza.testzapp.util.DialogUtils
import com.telbeza.testzapp.util.PrefUtils

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EndUserLicenseFragment : DialogFragment() {
    private var _binding: FragmentEndUserLicenseBinding? = null
    /**
     * Set only through newInstance; while it is null, Accept still stores acceptance but opens no
     * follow-up dialog.
     */
    private var iPurchaseInformation: IPurchaseInformation? = null

    private lateinit var btnAccept: Button
    private lateinit var btnDecline: Button
    lateinit var wvLicenseBody: WebView
    lateinit var loadingLicense: ProgressBar
    /**
     * Assigned by either onAttach overload and later used for storage paths and the error dialog
     * builder, so it must not be read before the fragment is attached.
     */
    lateinit var mContext: Context

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }
    override fun onResume() {
        super.onResume()
        // Sizing is redone on every resume, after the dialog window exists, so it follows the
        // current display size.
        setupDialogDisplayMetrics()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, so the user has to answer
        // through the buttons.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The only reason you might override this method when using onCreateView() is
        // to modify any dialog characteristics. For example, the dialog includes a
        // title by default, but your custom layout might not need it. So here you can
        // remove the dialog title, but you must call the superclass to get the Dialog.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEndUserLicenseBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wvLicenseBody = binding.licenseBody
        wvLicenseBody.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val webSettings: WebSettings = wvLicenseBody.settings
        webSettings.allowFileAccess = true
        btnAccept = binding.btnAccept
        btnDecline = binding.btnDecline
        loadingLicense = binding.loadingLicense
        // Both buttons start disabled, and only onPostExecuteDownloadLicense enables them, after a
        // successful download.
        btnAccept.isEnabled = false
        btnDecline.isEnabled = false
        val analyticsManager = AnalyticsManager.getInstance()
        val mFirebaseParam: HashMap<String, String> = HashMap()
        mFirebaseParam["viewedLicenseTermsDate"] = Calendar.getInstance().time.toString()
        analyticsManager.logFirebaseEvent("Viewed_License", mFirebaseParam)
        val filePath = ("file://" + TitleSchemaHelper.getTitleManifestStorePath(mContext) + File.separator
                + "lonestar_licenseagreement.htm")
        val isFileExist = FileUtils.checkIfExist(filePath)
        if (isFileExist) {
            wvLicenseBody.loadUrl(filePath)
        } else {
            // Download the license agreement
            downloadLicense()
        }
        btnAccept.setOnClickListener {
            // The license dialog is not dismissed here; acceptance is stored and control passes to
            // the purchase information dialog.
            PrefUtils.markEulaAccepted(true)
            iPurchaseInformation?.showPurchaseInformationDialog()

            val analyticsManagers = AnalyticsManager.getInstance()
            val mFirebasePram: HashMap<String, String> = HashMap()
            mFirebasePram["acceptedLicenseTermsDate"] = Calendar.getInstance().time.toString()
            analyticsManagers.logFirebaseEvent("Accepted_License_Terms", mFirebasePram)
        }
        btnDecline.setOnClickListener {
            PrefUtils.markEulaAccepted(false)
            // Yes closes only the confirmation, leaving the license on screen, while No stores
            // refusal and ends the process with System.exit(0).
            DialogUtils.getTwoButtonDialog(activity, this.resources.getString(R.string.app_name),
                "Please accept License Agreement.", "Yes", { dialogInterface, _ ->
                    dialogInterface.dismiss() }, "No", { _, _ ->
                    PrefUtils.markEulaAccepted(false)
                    System.exit(0)
                }).show()
        }
    }



    private fun downloadLicense() {
        // Launched on the main dispatcher so the pre and post steps can touch views, and only
        // doInBackgroundDownloadLicense switches to IO.
        GlobalScope.launch(Dispatchers.Main) {
            onPreExecuteDownloadLicense()
            val licenseDownloadSuccessful = doInBackgroundDownloadLicense()
            onPostExecuteDownloadLicense(licenseDownloadSuccessful)
        }
    }

    private suspend fun doInBackgroundDownloadLicense(): String? {
        return withContext(Dispatchers.IO) {

            val basePath = (TitleSchemaHelper.getTitleManifestStorePath(mContext) + File.separator)
            try {
                val baseUrl ="https://cdn.example/images/license_agreement/"
                val destFileName = "lonestar_licenseagreement.htm"

                // execute blocks the calling thread, which is acceptable because this code already
                // runs on the IO dispatcher.
                val call = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitCallsInterfaces::class.java)
                    .downloadLiscenceAgreement(destFileName).execute()

                val byteStream = call.body()?.byteStream()
                val contentLength = call.body()?.contentLength()
                val destFile = File("${basePath}$destFileName")
                // Any earlier copy is deleted and recreated empty, so the append-mode stream below
                // starts from zero bytes.
                if (destFile.exists()){
                    destFile.delete()
                }
                destFile.createNewFile()
                var progress = 0
                var output = FileOutputStream("${basePath}$destFileName", true)
                val data = ByteArray(1024)
                var totalBytesLoaded: Long = 0
                var bytesLoaded = 0
                var progressTemp = 0
                if (contentLength != null && byteStream != null) {
                    // Copying stops once contentLength bytes have been written or read returns -1,
                    // whichever comes first.
                    while (totalBytesLoaded < contentLength && bytesLoaded != -1) {
                        bytesLoaded = byteStream.read(data)
                        if (bytesLoaded > -1) {
                            output.write(data, 0, bytesLoaded)
                            totalBytesLoaded += bytesLoaded
                            // Multiplying before dividing in Long keeps the whole percentage, for
                            // example 5120 of 20480 bytes gives 5120*100/20480 = 25.
                            progressTemp = (totalBytesLoaded * 100 / contentLength).toInt()
                            if (progressTemp > progress) {
                                progress = progressTemp
                            }
                        }
                    }
                    output.flush()
                    output.close()
                    byteStream.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
            // The returned URL matches the path checked in onViewCreated, so later openings find
            // the file and skip the download.
            return@withContext "file://" + TitleSchemaHelper.getTitleManifestStorePath(mContext) + File.separator+"lonestar_licenseagreement.htm"

        }
    }

    private fun onPostExecuteDownloadLicense(licenseDownloadSuccessful: String?) {
        if (licenseDownloadSuccessful != null) {
            // On both paths the spinner is hidden before the page or the error dialog appears.
            loadingLicense.visibility = View.GONE
            wvLicenseBody.loadUrl(licenseDownloadSuccessful)
            btnAccept.isEnabled = true
            btnDecline.isEnabled = true
        } else {
            loadingLicense.visibility = View.GONE
            // The error dialog's OK button finishes the host activity, so the user has to relaunch
            // to try the download again.
            showDialogWithMessage()
        }
    }

    private fun onPreExecuteDownloadLicense() {
        loadingLicense.visibility = View.VISIBLE
    }

    private fun setupDialogDisplayMetrics() {
        // calculate metrics
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        }

        val displayHeight = metrics.heightPixels
        val displayWidth = metrics.widthPixels
        // Fixed pixel margins are subtracted, so on a 1080x1920 display the dialog becomes
        // 1016x1756 and is then centered.
        val marginedWidth = displayWidth - 64
        val marginedHeight = displayHeight - 164
        dialog?.window?.setLayout(marginedWidth, marginedHeight)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    private fun showDialogWithMessage() {
        val appName: String?
        try {
            // Any exception while building or showing the alert is caught and ignored, in which
            // case no message appears.
            appName = activity?.resources?.getString(R.string.shortName)
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle(appName)
            builder
                .setMessage("Please check your internet connection and launch app again!")
                .setPositiveButton("OK") { dialog, _ ->
                    dialog.cancel()
                    activity?.finish()
                }
            val alert = builder.create()
            alert.show()
        } catch (ex: Exception) {
        }
    }

    fun newInstance(iPurchaseInformation: IPurchaseInformation?) {
        // Stores the callback that Accept uses, so it has to be called on this instance before the
        // user can press Accept.
        this.iPurchaseInformation = iPurchaseInformation
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so no code may use binding once onDestroyView has
        // run.
        _binding = null
    }
}
