/*
 * Connects the Play billing client to the receipt server for the purchase screens. It turns a
 * chosen product into BillingFlowParams, sends locally stored purchases to the server for
 * verification, and applies the result to preferences, the local purchase store and the title
 * manager. Purchase and product data come from LiveData owned by the application's
 * billingClientLifecycle, so this view model reads whatever that lifecycle last posted. Results
 * leave only through the SingleLiveEvent fields. parseReceiptResponse takes a ReceiptApiResponse,
 * such as the one posted by verifyPurchases, together with the current Play purchases.
 */
package com.telbeza.testzapp.inapp

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.telbeza.testzapp.BooleanSingleEvent
import com.telbeza.testzapp.R
import com.telbeza.testzapp.SingleLiveEvent
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.api.WebServiceManager
import com.telbeza.testzapp.inapp.roomdb.DBPurchase
import com.telbeza.testzapp.inapp.roomdb.PurchaseRepository
import com.telbeza.testzapp.models.ReceiptApiData
import com.telbeza.testzapp.models.ReceiptApiResponse
import com.telbeza.testzapp.repository.SkyscapeTitleManager
import com.telbeza.testzapp.repository.models.InAppSubscription
import com.telbeza.testzapp.util.ConnectionDetector
import com.telbeza.testzapp.util.PrefUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class BillingViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Chooses one of three outcomes before any billing request is built. If the check on the
     * selected SKU against the options and current purchases returns true, only
     * alreadySubscribedCurrentEvent is posted. If the selected SKU does not check as a
     * subscription while another owned subscription SKU is found, only alreadySubscribedOtherEvent
     * is posted. Otherwise the two-argument buy runs, with that other SKU (or null) as the one to
     * replace.
     */
    fun buy(selectedSku: String, purchaseOptions: ArrayList<InAppSubscription>) {
        // Posted before the checks, so observers see PURCHASE even when an already-subscribed
        // event ends the flow; the two-argument buy posts it again.
        purchaseEvent.postValue(PurchaseEvent.PURCHASE)
        if (checkIfSelectedSkuIsSubscriptionAndIsPurchased(
                selectedSku,
                purchaseOptions,
                purchases.value
            )
        ) {
            alreadySubscribedCurrentEvent.postValue(true)
        } else {
            val alreadyPurchasedAnotherSubscriptionSku: String? =
                getAlreadyPurchasedAnotherSubscriptionSku(
                    selectedSku,
                    purchaseOptions,
                    purchases.value
                )
            if (!checkIfSelectedSkuIsSubscription(selectedSku, purchaseOptions) && alreadyPurchasedAnotherSubscriptionSku != null) {
                alreadySubscribedOtherEvent.postValue(true)
            } else {
                buy(selectedSku, alreadyPurchasedAnotherSubscriptionSku)
            }
        }
    }

    /**
     * Builds the billing request from the ProductDetails cached in skusWithSkuDetails and hands it
     * to observers through buyEvent; nothing here launches the flow itself. When the SKU has no
     * details yet, only an error is logged and no event is posted.
     */
    fun buy(sku: String, oldSku: String?) {
        purchaseEvent.postValue(PurchaseEvent.PURCHASE)
        val productDetailsMap = skusWithSkuDetails.value
        if (productDetailsMap != null) {
            val skuDetails = productDetailsMap[sku]
            if (skuDetails != null) {
                // Only the first subscription offer is used. Products without subscription offers
                // yield a null token, and the builder is then left without one.
                val token = skuDetails.subscriptionOfferDetails?.get(0)?.offerToken
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetails)
                        .apply { if (token != null) setOfferToken(token) }
                        .build()
                )
                // A distinct old SKU turns the request into a subscription replacement: the old
                // purchase token is looked up among current purchases, and the new item is charged
                // at full price. Passing the same SKU as sku and oldSku falls through to a plain
                // purchase.
                val params = if (oldSku != null && oldSku != sku) {
                    val oldPurchase = purchases.value?.let {
                        purchaseForSku(
                            it,
                            oldSku
                        )
                    }
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(oldPurchase!!.purchaseToken)
                                .setSubscriptionReplacementMode(
                                    BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
                                )
                                .build()
                        )
                        .build()
                } else {
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                }
                buyEvent.postValue(params)
                return
            }
        }
        Log.e(
            "Billing",
            "Could not find SkuDetails to make purchase."
        )
    }

    /**
     * Sends every purchase in the local repository to the receipt server. Nothing happens when the
     * store is empty or a request is already out, so repeated calls while waiting send no
     * duplicate requests. loading is raised before the request and lowered in both callbacks.
     */
    fun verifyPurchases() {
        val inAppPurchasesFromDB = purchaseRepository.getAllPurchases()

        if (inAppPurchasesFromDB.isEmpty())
            return

        if (verificationInProgress)
            return // Verification is already in progress

        loading.postValue(true)
        // Cleared in both callbacks, which is what lets the next call send again.
        verificationInProgress = true


        WebServiceManager.INSTANCE.postReceiptDataToServer(inAppPurchasesFromDB, { receiptAPIResponse ->

            loading.postValue(false)
            verificationInProgress = false
            verifiedPurchases.postValue(inAppPurchasesFromDB)
            receiptVerificationSuccessResponse.postValue(receiptAPIResponse)

        }) { failureMessage ->

            loading.postValue(false)
            verificationInProgress = false
            // A failure while offline posts the localized connect-to-internet text instead of the
            // failure text from the request.
            if (ConnectionDetector.isConnected()) {
                receiptVerificationErrorMessage.postValue(failureMessage)

            } else {
                receiptVerificationErrorMessage.postValue(
                    TestZappApplication.getAppContext().resources.getString(R.string.message_connect_internet)
                )
            }

        }

    }

    /**
     * Only a "success" status stores the full response, serialized to JSON with Gson, under the
     * saved customer id. The status handling in checkInAppStatus runs for every status.
     */
    fun parseReceiptResponse(
        receiptAPIResponse: ReceiptApiResponse,
        skyscapeTitleManager: SkyscapeTitleManager,
        purchases: List<Purchase>
    ) {
        if (null != receiptAPIResponse.status && receiptAPIResponse.status == "success") {
            val customerId = PrefUtils.getSkyscapeCustomerId()!!

            val receiptAPIResponseJson: String = Gson().toJson(receiptAPIResponse)
            saveReceiptAPIResponse(
                customerId, receiptAPIResponseJson, skyscapeTitleManager
            )
        }
        checkInAppStatus(receiptAPIResponse, skyscapeTitleManager, purchases)
    }

    private fun checkInAppStatus(
        receiptAPIResponse: ReceiptApiResponse,
        skyscapeTitleManager: SkyscapeTitleManager,
        purchases: List<Purchase>
    ) {

        val message = receiptAPIResponse.message

        if (receiptAPIResponse.status == "success") {

            // Only the first data entry is examined; any other entries in the response are
            // ignored.
            val response = receiptAPIResponse.data?.get(0)

            if (response != null) {

                // On a valid entry, each matching Play purchase's original JSON is saved as the
                // receipt, keyed by the first in-app purchase id from the server. inAppValidStatus
                // is posted once per matching purchase, so it is not posted when no Play
                // purchase's first product equals the server's product id.
                if (checkIsValidProductOrNot(response)) {

                    val productId: String? = response.productId

                    val skyscapeProductId = response.inAppPurchaseIds?.get(0)
                    val sp: SharedPreferences = TestZappApplication.getAppContext()
                        .getSharedPreferences(
                            TestZappApplication.getAppContext().packageName,
                            Context.MODE_PRIVATE
                        )
                    // Written to the private preferences file named after the package, even if no
                    // matching Play purchase follows.
                    sp.edit().putString("ProductPurchasedId", productId).apply()


                    if (null != skyscapeProductId) {
                        purchases
                            .filter { it.products[0] == productId }
                            .forEach { purchase ->

                            val receiptData = purchase.originalJson
                            val customerId = PrefUtils.getSkyscapeCustomerId()
                            saveReceiptToDevice(
                                customerId!!, receiptData,
                                skyscapeProductId,
                                skyscapeTitleManager
                            )
                            PrefUtils.markInAppOrSubscriptionPurchasedExpired(false)
                            inAppValidStatus.postValue(true)

                        }
                    }
                } else {
                    // An invalid or expired entry sends the server's per-entry message to
                    // observers and also stores it through PrefUtils.
                    val displayMessage = response.message.toString()
                    if (displayMessage.isNotEmpty()) {
                        inAppExpiredMessage.postValue(displayMessage)
                        PrefUtils.setRenewSubscriptionOrPurchaseMessage(displayMessage)
                    }
                }
            }
        } else {
            // A non-success status reports the top-level message, which is skipped when it is null
            // or empty.
            if (!(message.isNullOrEmpty())) {
                inAppErrorMessage.postValue(message)
            }
        }
    }


    /**
     * Codes 1 (success) and 3 (cancelled) count as valid unless the entry is a subscription whose
     * expiry has passed. Code 5 (expired) is always invalid. Both expired cases run the expiration
     * action, while any other code, including 0 or null, is simply invalid. Example: statusCode 3
     * with isSubscription false returns true. statusCode 1 on an expired subscription returns
     * false after marking it expired.
     */
    private fun checkIsValidProductOrNot(response: ReceiptApiData): Boolean {
        var isValid = false

        val statusCode = response.statusCode

        if ((statusCode != null) && ((statusCode == InAppStatus.INAPP_SUCCESS.value) || (statusCode == InAppStatus.INAPP_CANCELLED_PRODUCT.value))) {
            val isSubscription = response.isSubscription
            if (isSubscription!!) {
                if (isSubscriptionExpired(response)) {
                    inappORsubscriptionExpirationAction(response)
                } else isValid = true
            } else isValid = true
        } else if ((statusCode != null) && (statusCode == InAppStatus.INAPP_EXPIRED_PRODUCT.value)) {
            inappORsubscriptionExpirationAction(response)
        }

        return isValid
    }

    /**
     * Sets the expired flag in PrefUtils and deletes the stored purchase for the entry's product
     * id, if the repository finds one.
     */
    private fun inappORsubscriptionExpirationAction(response: ReceiptApiData) {
        PrefUtils.markInAppOrSubscriptionPurchasedExpired(true)
        if (response.productId != null) {
            val purchase = purchaseRepository.getPurchaseByProductId(response.productId)
            purchase?.let { purchaseRepository.deletePurchase(it) }
        }
    }

    /**
     * Normalizes an ISO-style timestamp by replacing T with a space and dropping Z, so a value
     * shaped like yyyy-MM-ddTHH:mm:ssZ parses with the seconds pattern in UTC. Values with
     * fractional seconds fall back to the millisecond pattern. Any exception, including a missing
     * date, makes the method return false, so an unreadable expiry counts as not expired.
     */
    private fun isSubscriptionExpired(response: ReceiptApiData): Boolean {
        try {
            var dateToStr = response.expireDate
            if (dateToStr != null) {
                dateToStr = dateToStr.replace("T", " ")
            }
            if (dateToStr != null) {
                dateToStr = dateToStr.replace("Z", "")
            }
            var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            var dateFrom: Date
            try {
                dateFrom = sdf.parse(dateToStr)
            } catch (e: Exception) {
                sdf =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                dateFrom = sdf.parse(dateToStr)
            }
            // Formatting now with the same pattern and parsing it back drops any precision the
            // pattern lacks, so both sides compare at the same resolution. An expiry equal to now
            // is not treated as expired.
            val currentDate = sdf.format(Date())
            val currentNewDated = sdf.parse(currentDate)
            if (currentNewDated.compareTo(dateFrom) > 0) return true
        } catch (e: Exception) {
        }
        return false
    }

    private fun saveReceiptAPIResponse(
        customerId: String, receiptVerificationAPIResponse: String,
        skyscapeTitleManager: SkyscapeTitleManager
    ) {
        val titleManager = skyscapeTitleManager.titleManager

        titleManager.saveReceiptVerificationAPIResponse(
            customerId, receiptVerificationAPIResponse
        )
    }


    private fun saveReceiptToDevice(
        customerId: String, receiptData: String, inAppProductID: String,
        skyscapeTitleManager: SkyscapeTitleManager
    ) {
        val titleManager = skyscapeTitleManager.titleManager

        titleManager.saveReceipt(customerId, receiptData, inAppProductID)
    }

    /**
     * Marks the flow as a restore for observers, then uses the same server verification as a
     * purchase.
     */
    fun restore() {
        purchaseEvent.postValue(PurchaseEvent.RESTORE)
        verifyPurchases()
    }

    /**
     * Same LiveData instances as the application's billingClientLifecycle, so values posted there
     * are what buy reads here.
     */
    private val purchases: MutableLiveData<List<Purchase>?>
    private val skusWithSkuDetails: MutableLiveData<Map<String, ProductDetails>>

    val buyEvent: SingleLiveEvent<BillingFlowParams>
    val alreadySubscribedCurrentEvent: SingleLiveEvent<Boolean>
    val alreadySubscribedOtherEvent: SingleLiveEvent<Boolean>
    val purchaseEvent: SingleLiveEvent<PurchaseEvent>
    val verifiedPurchases: SingleLiveEvent<List<DBPurchase>>
    val receiptVerificationErrorMessage: SingleLiveEvent<String>
    val receiptVerificationSuccessResponse: SingleLiveEvent<ReceiptApiResponse>
    val loading: BooleanSingleEvent
    val purchaseRepository: PurchaseRepository
    /**
     * Guards verifyPurchases against overlapping requests; it is set and cleared only there.
     */
    private var verificationInProgress = false
    val inAppValidStatus: SingleLiveEvent<Boolean>
    val inAppExpiredMessage: SingleLiveEvent<String>
    val inAppErrorMessage: SingleLiveEvent<String>
    val noActivePurchases: SingleLiveEvent<Boolean>

    /**
     * Requires the Application to be a TestZappApplication; the cast throws otherwise.
     */
    init {
        purchases = (application as TestZappApplication).billingClientLifecycle.purchases
        skusWithSkuDetails =
            (application as TestZappApplication).billingClientLifecycle.skusWithSkuDetails
        buyEvent = SingleLiveEvent<BillingFlowParams>()
        alreadySubscribedCurrentEvent = SingleLiveEvent()
        alreadySubscribedOtherEvent = SingleLiveEvent()
        purchaseEvent = SingleLiveEvent<PurchaseEvent>()
        verifiedPurchases = SingleLiveEvent()
        receiptVerificationErrorMessage = SingleLiveEvent()
        receiptVerificationSuccessResponse = SingleLiveEvent<ReceiptApiResponse>()
        loading = BooleanSingleEvent()
        purchaseRepository = PurchaseRepository(TestZappApplication.getAppContext())
        inAppValidStatus = SingleLiveEvent()
        inAppExpiredMessage = SingleLiveEvent()
        inAppErrorMessage = SingleLiveEvent()
        noActivePurchases = SingleLiveEvent()
    }
}
