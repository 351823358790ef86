package com.telbeza.testzapp.inapp

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.telbeza.testzapp.SingleLiveEvent
import com.telbeza.testzapp.inapp.roomdb.DBPurchase
import com.telbeza.testzapp.inapp.roomdb.PurchaseRepository

/**
 * Owns the Google Play BillingClient of the application. The purchase screens add it as an observer
 * of their lifecycle: it connects, queries the product details of the title's in-app products and
 * subscriptions and the user's existing purchases, launches the billing flow and acknowledges
 * purchases. Each purchased item is stored in the purchase database, from which BillingViewModel
 * sends the receipts to the receipt server.
 */
class BillingClientLifecycle(private val app: Application) : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    /** Purchases reported by the billing flow; only one observer is notified. */
    val purchaseUpdateEvent = SingleLiveEvent<List<Purchase>?>()

    /** The user's known purchases, from the billing flow or the query of existing purchases. */
    val purchases = MutableLiveData<List<Purchase>?>()

    /** ProductDetails of the in-app products and subscriptions, by product id. */
    val skusWithSkuDetails = MutableLiveData<Map<String, ProductDetails>>()

    /** Google Play billing is not available (Play Store missing, out of date or not logged in). */
    val billingUnavailable = SingleLiveEvent<Boolean>()

    /** The debug message of a billing flow that did not end in a purchase. */
    val purchaseFailureUpdate = SingleLiveEvent<String>()

    /**
     * Posted after the in-app and subscription purchases have both been queried and processed,
     * even if a query failed.
     */
    val existingPurchasesQueried = SingleLiveEvent<Boolean>()
    /**
     * Posted after both product detail queries have finished, whether or not they succeeded.
     */
    val productDetailsQueried = SingleLiveEvent<Boolean>()

    private val purchaseRepository = PurchaseRepository(app)

    private lateinit var billingClient: BillingClient

    /** One BillingClient serves every purchase screen; it is connected when a screen is created. */
    override fun onCreate(owner: LifecycleOwner) {
        // Built only once. Later onCreate calls reuse the client, with its listener and
        // pending-purchase setting.
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(app)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
        }
        // Another screen's onCreate while the client is connected queries again directly.
        // startConnection is used only when the client is not ready.
        if (billingClient.isReady) {
            queryProductDetails()
            queryPurchases()
        } else {
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                queryProductDetails()
                queryPurchases()
            }
            // Other codes are only logged, and nothing is queried or posted.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> billingUnavailable.postValue(true)
        }
    }

    /**
     * A disconnect is only logged. The next onCreate finds the client not ready and starts the
     * connection again.
     */
    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    /** Queries the in-app products, then the subscriptions, and posts the details of both. */
    private fun queryProductDetails() {
        // One map is shared by both queries. associateByTo overwrites, so a product id returned
        // for both types keeps the subscription details, which are written last.
        val productDetailsMap = HashMap<String, ProductDetails>()
        // Subscriptions are queried inside the in-app callback, so the map is posted only after
        // both queries are done.
        queryProductDetails(getInAppProductList(), BillingClient.ProductType.INAPP, productDetailsMap) {
            queryProductDetails(getInAppSubscriptionList(), BillingClient.ProductType.SUBS, productDetailsMap) {
                skusWithSkuDetails.postValue(productDetailsMap)
                productDetailsQueried.postValue(true)
            }
        }
    }

    private fun queryProductDetails(
        productIds: List<String>, productType: String,
        productDetailsMap: MutableMap<String, ProductDetails>, onQueried: () -> Unit
    ) {
        // No query is made for an empty list. onQueried still runs so that the chain continues.
        if (productIds.isEmpty()) {
            onQueried()
            return
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()
        billingClient.queryProductDetailsAsync(params) { billingResult, result ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                result.productDetailsList.associateByTo(productDetailsMap) { it.productId }
            } else {
                Log.e(TAG, "queryProductDetails: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
            // Runs on failure too, so the map is always posted, lacking that type's details after
            // a failed query.
            onQueried()
        }
    }

    /** Queries the existing in-app purchases, then the subscriptions, and posts both. */
    private fun queryPurchases() {
        // Subscriptions are queried inside the in-app callback. A failed query contributes an
        // empty list, so processing still runs once.
        queryPurchases(BillingClient.ProductType.INAPP) { inAppPurchases ->
            queryPurchases(BillingClient.ProductType.SUBS) { subscriptionPurchases ->
                processPurchases(inAppPurchases + subscriptionPurchases)
                existingPurchasesQueried.postValue(true)
            }
        }
    }

    private fun queryPurchases(productType: String, onQueried: (List<Purchase>) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onQueried(purchasesList)
            } else {
                Log.e(TAG, "queryPurchases: ${billingResult.responseCode} ${billingResult.debugMessage}")
                onQueried(emptyList())
            }
        }
    }

    /**
     * The result is only logged. The purchase outcome arrives later in onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        val billingResult = billingClient.launchBillingFlow(activity, params)
        Log.d(TAG, "launchBillingFlow: ${billingResult.responseCode} ${billingResult.debugMessage}")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: MutableList<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // The list may be null even with OK. processPurchases then stores nothing and posts null.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchasesList)
            purchaseUpdateEvent.postValue(purchasesList)
        } else {
            // Every code other than OK, including a user cancel, posts only its debug message.
            purchaseFailureUpdate.postValue(billingResult.debugMessage)
        }
    }

    /** Stores the purchased items that the purchase database does not hold yet, then posts the list. */
    private fun processPurchases(purchasesList: List<Purchase>?) {
        if (purchasesList != null) {
            // Tokens already stored are skipped, so a purchase reported by both the billing flow
            // and the purchase query is stored once. Pending purchases are not stored until an
            // update or query reports them as PURCHASED.
            val storedTokens = purchaseRepository.getAllPurchases().map { it.purchaseToken }
            purchasesList
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.purchaseToken !in storedTokens }
                .forEach {
                    // Only the first product id of a purchase is stored, and a null orderId is
                    // stored as "".
                    purchaseRepository.insertPurchase(
                        DBPurchase(
                            it.purchaseToken, it.packageName, it.products[0], it.orderId ?: "",
                            it.originalJson, it.purchaseTime, it.purchaseState, it.isAcknowledged,
                            it.isAutoRenewing
                        )
                    )
                }
        }
        // Posted whether null or not, including purchases that were not stored, such as pending
        // ones.
        purchases.postValue(purchasesList)
    }

    /**
     * The acknowledgement result is only logged. Nothing is updated in the purchase database.
     */
    fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            Log.d(TAG, "acknowledgePurchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    companion object {
        private const val TAG = "BillingLifecycle"
    }
}
