/*
 * Shows the purchase screen: header texts, a feature list and selectable subscription cards taken
 * from BaseActivity.title, then sells the chosen product through the shared billing client.
 * Billing setup waits until SkyscapeTitleManager reports a connection, and then observes LiveData
 * from BillingClientLifecycle and BillingViewModel. A purchase moves through these steps: buy, a
 * buyEvent that launches the billing flow, a purchase update that triggers verification, then
 * acknowledgement, receipt parsing and finally a valid status that finishes the screen with a
 * result. When opened from an in-app notification, the purchase starts on its own only after both
 * existing purchases and product details have been queried. Dialogs are shown only while the
 * activity is resumed.
 */
package com.telbeza.testzapp.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telbeza.testzapp.BooleanSingleEvent
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.adapters.PurchaseOptionsCardAdapter
import com.telbeza.testzapp.adapters.PurchaseOptionsFeatureAdapter
import com.telbeza.testzapp.analytics.AnalyticsManager
import com.telbeza.testzapp.analytics.AnalyticsUtils
import com.telbeza.testzapp.analytics.FirebaseNotificationHelper
import com.telbeza.testzapp.databinding.ActivityPurchaseOptionsBinding
import com.telbeza.testzapp.inapp.BillingClientLifecycle
import com.telbeza.testzapp.inapp.BillingViewModel
import com.telbeza.testzapp.inapp.PurchaseType
import com.telbeza.testzapp.inapp.roomdb.DBPurchase
import com.telbeza.testzapp.inapp.showInAppErrorDialog
import com.telbeza.testzapp.inapp.showPurchaseORRenewInAppDialog
import com.telbeza.testzapp.models.ReceiptApiResponse
import com.telbeza.testzapp.repository.ConnectionCallback
import com.telbeza.testzapp.repository.SkyscapeTitleManager
import com.telbeza.testzapp.repository.models.InAppSubscription
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper
import com.telbeza.testzapp.util.AppUtils
import com.telbeza.testzapp.util.ConnectionDetector
import com.telbeza.testzapp.util.Constants
import com.telbeza.testzapp.util.DialogUtils
import com.telbeza.testzapp.util.PrefUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PurchaseOptionsActivity : BaseActivity() {
    private lateinit var cardAdapter: PurchaseOptionsCardAdapter
    private lateinit var featuresAdapter: PurchaseOptionsFeatureAdapter
    /**
     * The cards on screen. initViews replaces this list with the title's subscriptions and gives
     * the same list object to the card adapter, so prices filled in later by the product details
     * observer show after notifyDataSetChanged.
     */
    private var purchaseOptions: ArrayList<InAppSubscription> = ArrayList()
    /**
     * The displayed options plus the Firebase notification subscription, if one exists. It is
     * passed to buy, so a SKU that has no card can still be bought.
     */
    private var allPurchaseOptions: ArrayList<InAppSubscription> = ArrayList()
    private lateinit var binding: ActivityPurchaseOptionsBinding
    /**
     * Index into purchaseOptions. It starts at 0, is passed to the adapter as the initial
     * selection, changes when a card is selected and is read by the upgrade button.
     */
    var selectedPurchaseOptionPosition = 0
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var billingViewModel: BillingViewModel
    private var isFromInAppNotification = false

    private lateinit var mSkyscapeTitleManager: SkyscapeTitleManager

    /**
     * initViews must run before the billing observers, because they update purchaseOptions and
     * cardAdapter. Billing is set up only in onConnected; a disconnect does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setClickListeners()
        mSkyscapeTitleManager = SkyscapeTitleManager(applicationContext)
        mSkyscapeTitleManager.connect(object : ConnectionCallback {
            override fun onConnected() {
                initBillingClient()
            }

            override fun onDisconnected() {
            }
        })
    }

    /**
     * Called by whichever query observer fires second, once both flags are true. The "selectedSku"
     * extra is force-unwrapped, so a notification intent without it throws.
     */
    private fun handleIntentForInAppNotification() {
        isFromInAppNotification = intent.getBooleanExtra(Constants.INAPP_NOTIFICATION, false)
        if (isFromInAppNotification) {
            val selectedSku = intent.getStringExtra("selectedSku")!!
            this.selectedSku = selectedSku
            initPurchase(selectedSku)
        }
    }

    /**
     * With a connection, records in prefs that a purchase was attempted and asks the view model to
     * build billing params; the actual flow starts later from buyEvent. Without a connection, only
     * an alert is shown.
     */
    private fun initPurchase(selectedSku: String) {
        if (ConnectionDetector.isConnected()) {
            PrefUtils.markPurchaseAttempted(true)
            Log.e("PurchaseDebug", "btnUpgradeNow.click() :: selectedSku : $selectedSku")
            billingViewModel.buy(selectedSku, allPurchaseOptions)
        } else {
            DialogUtils.showAlertDialog(
                this,
                "Alert",
                getString(R.string.message_check_internet)
            )
        }
    }

    /**
     * Set by the upgrade button or the notification path. The purchase button in the "subscription
     * exists" dialog reads it again.
     */
    private lateinit var selectedSku: String

    /**
     * Uses the application-wide billing client, tied to this activity's lifecycle as an observer.
     * The view model is scoped to this activity.
     */
    private fun initBillingClient() {
        billingClientLifecycle =
            TestZappApplication.getAppInstance().getBillingClientLifecycle()
        lifecycle.addObserver(billingClientLifecycle)

        billingViewModel = ViewModelProvider(this).get(
            BillingViewModel::class.java
        )

        // Update the prices when product details change.
        billingClientLifecycle.skusWithSkuDetails.observe(
            this
        ) { skuDetailsMap: Map<String, ProductDetails> ->
            if (skuDetailsMap.isNotEmpty()) {
                // For each displayed option with matching product details, the price becomes the
                // formatted price of the first pricing phase of the first offer. Options without
                // details keep their existing price.
                for (p in purchaseOptions) {
                    val skuDetails = skuDetailsMap[p.productId]
                    skuDetails?.let {
                        p.price =
                            it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                    }
                }
                // The whole adapter is refreshed once per emission, not per changed item.
                cardAdapter.notifyDataSetChanged()
            }
        }

        // A purchase from a notification starts once both existing purchases and product details are queried.
        billingClientLifecycle.existingPurchasesQueried
            ?.observe(this) { quered: Boolean? ->
                purchasesQueried = true
                // Two flags make the start independent of arrival order. For example, if purchases
                // arrive first, productDetailsQueried is still false and nothing happens; when
                // product details arrive, purchasesQueried is true and the purchase starts.
                if (productDetailsQueried) {
                    handleIntentForInAppNotification()
                }
            }

        billingClientLifecycle.productDetailsQueried
            ?.observe(this) { quered: Boolean? ->
                productDetailsQueried = true
                // The mirror of the purchases observer: if purchases were already queried, the
                // notification purchase starts here.
                if (purchasesQueried) {
                    handleIntentForInAppNotification()
                }
            }

        // Verify purchases whenever they are updated.
        billingClientLifecycle.purchaseUpdateEvent.observe(
            this
        ) { billingResult: List<Purchase>? ->
            if (billingResult != null) {
                // Any non-null purchase update starts server verification; its results return
                // through the view model observers below.
                billingViewModel.verifyPurchases()
            }
        }

        billingClientLifecycle.billingUnavailable.observe(
            this
        ) { isBillingSupported: Boolean? ->
            if (isActivityRunning) {
                // Shown only while resumed; the dialog's only button closes this screen.
                showAlertDialogToUpdatePlayService()
            }
        }

        // Acknowledge verified purchases and log them.
        billingViewModel.verifiedPurchases.observe(
            this
        ) { purchaseList: List<DBPurchase>? ->
            val verifiedPurchases = billingClientLifecycle.purchases.value!!
            // Iterates the billing client's current purchases rather than the emitted list. Only
            // purchases that are PURCHASED and not yet acknowledged are acknowledged and logged,
            // so acknowledged ones aren't logged again.
            for (v in verifiedPurchases) {
                if (v.purchaseState == Purchase.PurchaseState.PURCHASED && !v.isAcknowledged) {
                    val purchaseToken = v.purchaseToken
                    billingClientLifecycle.acknowledgePurchase(purchaseToken)
                    val map = HashMap<String, String>()
                    val productId = v.packageName
                    val date = v.purchaseTime
                    val aDate = Date(date)
                    // The pattern gives the abbreviated month, day, year and 24-hour time in the
                    // device locale.
                    val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.getDefault())
                    val dateText = dateFormat.format(aDate)
                    val transactionId = v.orderId
                    map[AnalyticsUtils.PURCHASED_PRODUCT_ID] = productId
                    map[AnalyticsUtils.PURCHASED_PRODUCT_TRANSACTION_DATE] = dateText
                    // orderId may be null, and then the transaction id key is left out of the
                    // event map.
                    if (transactionId != null) {
                        map[AnalyticsUtils.PURCHASED_PRODUCT_TRANSACTION_ID] = transactionId
                    }

                    AnalyticsManager.getInstance().logFirebaseEvent(
                        "Purchased_Successfully",
                        map
                    )
                }
            }
        }

        // Shows the verification error under the app's short name as the title.
        billingViewModel.receiptVerificationErrorMessage.observe(
            this
        ) { errorMessage: String? ->
            if (isActivityRunning) {
                val appName = resources.getString(R.string.shortName)
                DialogUtils.showAlertDialog(this, appName, errorMessage)
            }
        }

        // Receipt is verifying.
        billingViewModel.loading.observe(
            this, BooleanSingleEvent.LoadingObserver { loading: Boolean ->
                if (isActivityRunning) {
                    // true shows a progress dialog with the wait message; false hides it through
                    // the same helper with an empty message.
                    if (loading) {
                        DialogUtils.showDialogProgress(
                            this,
                            this.resources.getString(R.string.msg_receipt_verify_wait),
                            true
                        )
                    } else {
                        DialogUtils.showDialogProgress(this, "", false)
                    }
                }
            }
        )

        // Parse receipt success response after verification.
        billingViewModel.receiptVerificationSuccessResponse.observe(
            this
        ) { receiptResponse: ReceiptApiResponse? ->
            val purchaseList = billingClientLifecycle.purchases.value!!
            // Hands the verified receipt, the title manager and the billing client's current
            // purchases to the view model, which decides validity and emits inAppValidStatus, an
            // expiry message or an error.
            billingViewModel.parseReceiptResponse(
                receiptResponse!!,
                mSkyscapeTitleManager,
                purchaseList
            )
        }

        // Enable In-App based on In-App validity.
        billingViewModel.inAppValidStatus.observe(
            this
        ) { isValidReceipt: Boolean ->
            if (isValidReceipt) {
                // Only a valid receipt acts here: a toast, then the screen closes with a result.
                // false is ignored.
                Toast.makeText(
                    this,
                    this.resources.getString(R.string.msg_purchase_success),
                    Toast.LENGTH_LONG
                )
                    .show()
                performPostPurchaseRestoreActions()
            }
        }

        // Display message about In-App expiry or Renewal.
        billingViewModel.inAppExpiredMessage.observe(
            this
        ) { expiredMessage: String? ->
            if (isActivityRunning) {
                // The message is force-unwrapped, so a null emission throws.
                showPurchaseORRenewInAppDialog(this, expiredMessage!!)
            }
        }

        // Display In-App error messages.
        billingViewModel.inAppErrorMessage.observe(
            this
        ) { errorMessage: String? ->
            if (isActivityRunning) {
                showInAppErrorDialog(this, errorMessage!!)
            }
        }

        // Start purchase flow.
        billingViewModel.buyEvent.observe(
            this
        ) { billingFlowParams: BillingFlowParams? ->
            if (billingFlowParams != null) {
                // The billing flow is launched with this activity as host; results come back
                // through purchaseUpdateEvent.
                billingClientLifecycle.launchBillingFlow(this, billingFlowParams)
            }
        }

        // Purchase failures are observed without further handling.
        billingClientLifecycle.purchaseFailureUpdate.observe(
            this
        ) { failureMessage: String? ->
        }

        // Purchase failure due to already subscribed.
        billingViewModel.alreadySubscribedCurrentEvent.observe(
            this
        ) { value: Boolean? ->
            if (isActivityRunning) {
                // The positive button opens the store's manage subscriptions page for this package
                // in an external browser; cancel just dismisses.
                val msg = TestZappApplication.getAppContext().resources
                    .getString(R.string.msg_already_subscribed)
                val label_manage =
                    TestZappApplication.getAppContext().resources.getString(R.string.label_manage)
                val dialog = DialogUtils.getTwoButtonDialog(
                    this,
                    "",
                    msg,
                    label_manage,
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        AppUtils.openInExternalBrowser(
                            resources
                                .getString(R.string.manage_subscriptions_url) + "?package=" + applicationContext.packageName,
                            this
                        )
                    },
                    TestZappApplication.getAppContext().resources
                        .getString(R.string.label_cancel),
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface.dismiss()
                    })
                dialog.show()
            }
        }

        // Purchase failure due to already subscribed to another purchase.
        billingViewModel.alreadySubscribedOtherEvent.observe(
            this
        ) { value: Boolean? ->
            if (isActivityRunning) {
                // Labels come from the application context's resources, not the activity's.
                val msg = TestZappApplication.getAppContext().resources
                    .getString(R.string.msg_subscription_exists)
                val label_purchase =
                    TestZappApplication.getAppContext().resources
                        .getString(R.string.label_purchase_btn)
                val lable_cancel =
                    TestZappApplication.getAppContext().resources
                        .getString(R.string.lable_cancel_subscription)
                // The button order differs from the previous dialog. The first button, labeled
                // cancel subscription, opens the manage page; the second, labeled purchase,
                // dismisses and calls buy again for selectedSku with a null String second
                // argument.
                val dialog = DialogUtils.getTwoButtonDialog(
                    this,
                    "",
                    msg,
                    lable_cancel,
                    { dialogInterface, i ->
                        AppUtils.openInExternalBrowser(
                            resources
                                .getString(R.string.manage_subscriptions_url) + "?package=" + applicationContext.packageName,
                            this
                        )
                    },
                    label_purchase,
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface.dismiss()
                        billingViewModel.buy(
                            selectedSku, null as String?
                        )
                    })
                dialog.show()
            }
        }
    }

    /**
     * Not cancelable, so the only way out is Ok, which finishes the activity.
     */
    private fun showAlertDialogToUpdatePlayService() {
        val dialog = DialogUtils.getOneButtonDialog(this,
            getString(R.string.billing_unavailable_message),
            "Please make sure you have updated Google Play store, google services and you are logged in with google account in them.",
            "Ok") { dialog, which ->
            finish()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Set once by the product details query observer. Together with purchasesQueried, it gates the
     * notification purchase.
     */
    private var productDetailsQueried = false
    private var purchasesQueried = false

    /**
     * true between onResume and onPause. Observers check it before showing dialogs or progress.
     */
    private var isActivityRunning = false
    override fun onPause() {
        super.onPause()
        isActivityRunning = false
    }

    override fun onResume() {
        super.onResume()
        isActivityRunning = true
    }

    /**
     * Stores a prefs flag, then finishes with result code 2 and an empty intent for the caller to
     * read.
     */
    private fun performPostPurchaseRestoreActions() {
        PrefUtils.setIsFromPurchaseScreen(true)
        val intent = Intent()
        setResult(2, intent)
        finish()
    }

    private fun initViews() {
        // With no title, none of the views, lists or adapters are set up.
        if (BaseActivity.title != null) {
            binding.title.text = BaseActivity.title.inAppHeader
            binding.subTitle.text = BaseActivity.title.inAppSubHeader
            binding.txtTermsConditions.text = BaseActivity.title.termsAndConditions
            val featureList = BaseActivity.title.getFeatureList()
            featuresAdapter = PurchaseOptionsFeatureAdapter(featureList)
            binding.featureList.setAdapter(featuresAdapter)
            purchaseOptions = BaseActivity.title.getInAppSubscriptions()
            allPurchaseOptions.addAll(purchaseOptions)
            // The Firebase subscription is added only to the buyable list, never shown as a card.
            if (FirebaseNotificationHelper.subscriptionFromFirebase != null) {
                allPurchaseOptions.add(FirebaseNotificationHelper.subscriptionFromFirebase)
            }
            // Remembers the selected card and updates the recurring billing note.
            cardAdapter = object : PurchaseOptionsCardAdapter(this, purchaseOptions, selectedPurchaseOptionPosition) {
                // Keeps the selection index in step with the adapter and updates the recurring
                // billing note for the chosen card.
                override fun onPurchaseOptionSelected(position: Int) {
                    selectedPurchaseOptionPosition = position
                    toggleVisibilityRecurringBilling(position)
                }
            }
            binding.purchaseOptionsList.setAdapter(cardAdapter)
        }
    }


    fun toggleVisibilityRecurringBilling(position: Int) {
        // INAPP products hide the recurring billing note; INVISIBLE keeps its layout space. Any
        // other type shows the note.
        if (purchaseOptions[position].getType() == PurchaseType.INAPP.value) {
            binding.txtRecurringBilling.visibility = View.INVISIBLE
        } else {
            binding.txtRecurringBilling.visibility = View.VISIBLE
        }
    }

    private fun setClickListeners() {
        binding.txtLicenseAgreement.setOnClickListener { v: View? -> openLicenseScreen() }
        binding.txtPrivacyPolicy.setOnClickListener { v: View? -> openLicenseScreen() }
        // The SKU is read at tap time from the currently selected card and stored for later
        // dialogs.
        binding.btnUpgradeNow.setOnClickListener {
            selectedSku =
                purchaseOptions[selectedPurchaseOptionPosition].productId
            initPurchase(selectedSku)
        }
        binding.imgClose.setOnClickListener { v: View? -> finish() }
    }

    private fun openLicenseScreen() {
        openWebViewActivity("file://" + TitleSchemaHelper.getTitleManifestStorePath(
            applicationContext
        ) + File.separator + "lonestar_licenseagreement.htm")
    }
}
