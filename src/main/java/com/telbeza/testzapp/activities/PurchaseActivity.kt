/*
 * Sells or restores the current title's in-app edition, optionally above a horizontal, searchable
 * carousel of catalog products. All setup waits for the title manager to connect. Its callback
 * then loads the title and catalog, reads the in-app config, wires the views and registers the
 * billing observers, and each step reads state the previous one wrote. Purchase taps call
 * BillingViewModel.buy directly, or open PurchaseOptionsActivity when subscriptions exist. Billing
 * events flow from purchase update to server verification, acknowledgement and receipt parsing,
 * and a valid status returns to HomeActivity; observer dialogs appear only while the activity is
 * resumed.
 */
package com.telbeza.testzapp.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telbeza.testzapp.BooleanSingleEvent
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.adapters.CarouselAdapter
import com.telbeza.testzapp.analytics.AnalyticsManager
import com.telbeza.testzapp.inapp.BillingClientLifecycle
import com.telbeza.testzapp.inapp.BillingViewModel
import com.telbeza.testzapp.inapp.PurchaseEvent
import com.telbeza.testzapp.inapp.getInAppProductList
import com.telbeza.testzapp.inapp.getInAppSubscriptionList
import com.telbeza.testzapp.inapp.purchaseForSku
import com.telbeza.testzapp.inapp.showInAppErrorDialog
import com.telbeza.testzapp.inapp.showPurchaseORRenewInAppDialog
import com.telbeza.testzapp.managers.CatalogManager
import com.telbeza.testzapp.repository.ConnectionCallback
import com.telbeza.testzapp.repository.SkyscapeTitleAPI
import com.telbeza.testzapp.repository.SkyscapeTitleManager
import com.telbeza.testzapp.repository.models.Product
import com.telbeza.testzapp.statistics.DataManager
import com.telbeza.testzapp.util.ConnectionDetector
import com.telbeza.testzapp.util.DialogUtils
import com.telbeza.testzapp.util.PrefUtils

import java.util.ArrayList
import java.util.HashMap

class PurchaseActivity : BaseActivity() {

    private lateinit var mFilter: ImageButton
    private lateinit var mFilterText: TextView
    private lateinit var mSearchView: SearchView
    private lateinit var mTitleLogo: ImageView
    private lateinit var mCloseBtn: ImageView

    private lateinit var mPurchaseRestoreMsgOne: TextView
    private lateinit var mPurchaseRestoreMsgTwo: TextView
    private lateinit var mRestoreText: TextView

    private lateinit var mPurchaseNow: Button

    private lateinit var mCarouselAdapter: CarouselAdapter
    private lateinit var mCarouselView: RecyclerView

    /**
     * Read once in onCreate from the show_carousel extra; it picks the layout and decides whether
     * setCarouselDisplay wires the carousel.
     */
    private var showCarousel: Boolean = false
    private lateinit var mSkyscapeTitleManager: SkyscapeTitleManager
    private lateinit var mExitCarouselSearch: ImageView

    /**
     * True between onResume and onPause; billing observers check it so that dialogs are not shown
     * on a paused screen.
     */
    private var isActivityRunning: Boolean = false

    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var billingViewModel: BillingViewModel

    /**
     * Starts as the title's configured in-app product id and is replaced by the first product id
     * of the newest matching purchase; the price observer looks up product details by this key.
     */
    private var mProductId = ""
    /**
     * Holds the configured price until the billing product details supply a formatted one.
     */
    private var mPrice = ""
    /**
     * Newest purchase found among the known product and subscription ids; the restore link calls
     * restore only when this is set.
     */
    private var mPurchase: Purchase? = null

    private var mInAppProductList = ArrayList<String>()
    private var mInAppSubscriptionList = ArrayList<String>()

    /**
     * True when the subscription id list is non-empty; it switches the purchase button between a
     * direct buy and the options screen.
     */
    private var isSubscriptionSupported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to true, so the carousel layout is used unless the caller
        // passes false.
        showCarousel = intent.getBooleanExtra("show_carousel", true)

        if (showCarousel) {
            setContentView(R.layout.activity_purchase_with_carousel)
        } else {
            setContentView(R.layout.activity_purchase_without_carousel)
        }

        mCloseBtn = findViewById<View>(R.id.btn_close) as ImageView

        mPurchaseRestoreMsgOne = findViewById<View>(R.id.txt_purchase_restore_msg_one) as TextView
        mRestoreText = findViewById<View>(R.id.txt_restore) as TextView
        mTitleLogo = findViewById<View>(R.id.img_title_logo) as ImageView
        mPurchaseRestoreMsgTwo = findViewById<View>(R.id.txt_purchase_restore_msg_two) as TextView

        mPurchaseNow = findViewById<View>(R.id.btn_purchase_now) as Button

        mSkyscapeTitleManager = SkyscapeTitleManager(applicationContext)
        // Everything that needs title data runs in this callback. setPurchaseConfigData reads the
        // BaseActivity.title written by setTitleAndCatalogInformation, and setViews reads the
        // support flag that setPurchaseConfigData sets. initBillingClient runs last; the click
        // listeners from setViews read billingViewModel only when tapped.
        mSkyscapeTitleManager.connect(object : ConnectionCallback {
            override fun onConnected() {
                setTitleAndCatalogInformation()
                setPurchaseConfigData()
                setViews()
                initBillingClient()
            }

            // A disconnect does nothing here; the screen keeps whatever was already set up.
            override fun onDisconnected() {
            }

        })
    }

    /**
     * Set views and its actions.
     */
    private fun setViews() {
        updateTitleLogoFromContents()

        mCloseBtn.setOnClickListener { onBackPressed() }


        // The whole restore string is shown, but only characters 19 to 34 (end index 35 is
        // exclusive) become the tappable, underlined, bold, light_grey link.
        val restoreLink = SpannableString(resources.getString(R.string.link_restore))

        try {
            // The span's URL is the same restore string; super.onClick keeps URLSpan's default
            // handling before the restore checks run.
            val url = object : URLSpan(resources.getString(R.string.link_restore)) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    if (ConnectionDetector.isConnected()) {
                        // mPurchase is filled by the purchases observer; without a matching
                        // purchase the user gets the unsuccessful-restore alert instead of a
                        // restore call.
                        if (mPurchase != null) {
                            billingViewModel.restore()
                        } else {
                            DialogUtils.showAlertDialog(this@PurchaseActivity,
                                    resources.getString(R.string.restore_unsuccess_title),
                                    resources.getString(R.string.restore_unsuccess_msg))
                        }
                    } else {
                        DialogUtils.showAlertDialog(this@PurchaseActivity, "Alert",
                                getString(R.string.message_check_internet))
                    }
                }
            }

            // If the string is shorter than 35 characters, setSpan throws
            // IndexOutOfBoundsException, the catch below prints it, and the text is shown with no
            // link.
            restoreLink.setSpan(url, 19, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            restoreLink.setSpan(UnderlineSpan(), 19, 35, 0)
            restoreLink.setSpan(StyleSpan(Typeface.BOLD), 19, 35, 0)
            // The flag 18 is the value of Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            restoreLink.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.light_grey)), 19, 35, 18)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        mRestoreText.text = restoreLink
        // LinkMovementMethod is what routes taps to the span's onClick; the transparent highlight
        // color hides the selection tint after a tap.
        mRestoreText.movementMethod = LinkMovementMethod.getInstance()
        mRestoreText.highlightColor = Color.TRANSPARENT

        //Carousel
        setCarouselDisplay(showCarousel)

        mPurchaseNow.setOnClickListener {
            if (ConnectionDetector.isConnected()) {
                // Without subscriptions, the configured edition id is bought directly, and the
                // attempt flag is saved before the billing flow starts. With subscriptions, the
                // choice is left to PurchaseOptionsActivity, whose result comes back to
                // onActivityResult under request code 2.
                if (!isSubscriptionSupported) {
                    PrefUtils.markPurchaseAttempted(true)
                    val id = BaseActivity.title.currentEditionInAppProductID
                    billingViewModel.buy(id, null)
                } else {
                    startActivityForResult(Intent(this, PurchaseOptionsActivity::class.java), 2)
                }
            } else {
                DialogUtils.showAlertDialog(this, "Alert", getString(R.string.message_check_internet))
            }

            // The analytics event is logged on every tap, including offline taps that only showed
            // the alert.
            val mapData = HashMap<String, String>()
            mapData["TopicName"] = BaseActivity.title.currentEditionDisplayName
            mapData["productKey"] = BaseActivity.title.currentEditionInAppProductID
            AnalyticsManager.getInstance().logFirebaseEvent("Chose_to_Purchase", mapData)
        }

    }

    /**
     * Set title and catalog information.
     */
    private fun setTitleAndCatalogInformation() {
        val mTitleRepository = getTitleManager()
        if (mTitleRepository != null) {
            // Overwrites the title and catalog shared through BaseActivity; when the manager is
            // not connected, both keep their earlier values.
            BaseActivity.title = mTitleRepository.getTitle(resources.getString(R.string.product_key_name))
            BaseActivity.catalog = mTitleRepository.getCatalog()
        }
    }

    /**
     * Set in-app config data.
     */
    private fun setPurchaseConfigData() {
        // Reads BaseActivity.title, so it must run after setTitleAndCatalogInformation.
        mProductId = BaseActivity.title.currentEditionInAppProductID
        mPrice = BaseActivity.title.currentEditionInAppPrice
        setInAppProductList()
        setInAppSubscriptionList()
        setProductOrSubscriptionView()
    }

    /**
     * Set in-app product list.
     */
    private fun setInAppProductList() {
        mInAppProductList = getInAppProductList()
    }

    /**
     * Set in-app subscription list; subscriptions are supported when it is not empty.
     */
    private fun setInAppSubscriptionList() {
        mInAppSubscriptionList = getInAppSubscriptionList()
        isSubscriptionSupported = mInAppSubscriptionList.isNotEmpty()
    }

    /**
     * Set view for product and subscription wise.
     */
    private fun setProductOrSubscriptionView() {
        // Single-product mode shows the price message and the purchase label. Subscription mode
        // hides the message (INVISIBLE keeps its space) and labels the button for options.
        if (!isSubscriptionSupported) {
            mPurchaseRestoreMsgTwo.visibility = View.VISIBLE
            mPurchaseNow.text = resources.getString(R.string.label_purchase_btn)
        } else {
            mPurchaseRestoreMsgTwo.visibility = View.INVISIBLE
            mPurchaseNow.text = resources.getString(R.string.label_purchase_options_btn)
        }
    }

    /**
     * Show the title logo at the top of the screen.
     */
    private fun updateTitleLogoFromContents() {
        val titleRepository = getTitleManager()
        val customerSkyscapeId = PrefUtils.getSkyscapeCustomerId()
        val mTitleName = resources.getString(R.string.product_key_name)
        var bitmap: Bitmap? = null
        if (titleRepository != null) {
            // The !! throws if DataManager has no purchased state. A purchased user with a saved
            // edition gets that edition's logo, named as product key, a dot and the edition, so
            // key abc with edition 2 gives abc.2. Everyone else gets the logo named after the
            // title's sample field.
            val isPurchased = DataManager.getInstance(this).isPurchasedUser!!
            if (isPurchased && PrefUtils.getPurchasedEdition() != null) {
                bitmap = titleRepository.getTitleLogoFromContents(customerSkyscapeId,
                        mTitleName + "." + PrefUtils.getPurchasedEdition().toString(),
                        true
                )
            } else {
                if (BaseActivity.title != null) {
                    bitmap = titleRepository.getTitleLogoFromContents(customerSkyscapeId,
                            mTitleName + "." + BaseActivity.title.sample,
                            isPurchased
                    )
                }
            }

            // A null bitmap leaves the layout's own logo in place.
            if (bitmap != null) {
                mTitleLogo.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Carousel set up process.
     */
    private fun setCarouselDisplay(showCarousel: Boolean) {

        // The carousel views exist only in the carousel layout; any failure while wiring them is
        // printed and leaves the carousel without an adapter or listeners.
        if (showCarousel) {
            try {
                mCarouselView = findViewById<View>(R.id.carousel_recycler_view) as RecyclerView

                mCarouselView.setHasFixedSize(true)

                val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
                mCarouselView.layoutManager = layoutManager
                // This one array is captured by all three toggle listeners and reused as the
                // source for every search.
                val mProducts = CatalogManager.getInstance(this).sortedCatalogProducts

                mCarouselAdapter = CarouselAdapter(this, mProducts)
                mCarouselView.adapter = mCarouselAdapter


                mFilter = findViewById<View>(R.id.btn_filter) as ImageButton
                mFilterText = findViewById<View>(R.id.txt_carousel_header) as TextView
                mExitCarouselSearch = findViewById<View>(R.id.btn_exit_carousel_search) as ImageView

                // The filter button, the header text and the exit button all call the same toggle,
                // which decides between opening and closing from the search view's current
                // visibility.
                mFilter.setOnClickListener { setupCarouselSearchView(mProducts) }
                mFilterText.setOnClickListener { setupCarouselSearchView(mProducts) }
                mExitCarouselSearch.setOnClickListener { setupCarouselSearchView(mProducts) }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Toggle the carousel search view and filter the carousel by the typed query.
     */
    private fun setupCarouselSearchView(catalogProducts: Array<Product>) {
        mSearchView = findViewById<View>(R.id.carousel_search) as SearchView
        // Closing restores every control the open branch hid and clears the query. Setting an
        // empty query fires the listener registered by the earlier open, so the carousel is
        // refiltered with an empty string.
        if (mSearchView.visibility == View.VISIBLE) {
            mExitCarouselSearch.visibility = View.GONE
            mSearchView.visibility = View.GONE
            mTitleLogo.visibility = View.VISIBLE
            mFilter.visibility = View.VISIBLE
            mFilterText.visibility = View.VISIBLE
            mPurchaseRestoreMsgOne.visibility = View.VISIBLE
            mPurchaseRestoreMsgTwo.visibility = View.VISIBLE
            mPurchaseNow.visibility = View.VISIBLE
            mRestoreText.visibility = View.VISIBLE
            mSearchView.setQuery("", true)
            mSearchView.clearFocus()
        } else {
            // Opening hides the logo, the header and all purchase and restore controls, so the
            // search view and carousel take the screen.
            mExitCarouselSearch.visibility = View.VISIBLE
            mSearchView.visibility = View.VISIBLE
            mSearchView.requestFocusFromTouch()
            mSearchView.queryHint = "Type keyword"
            mFilter.visibility = View.GONE
            mFilterText.visibility = View.GONE
            mTitleLogo.visibility = View.GONE
            mPurchaseNow.visibility = View.GONE
            mPurchaseRestoreMsgOne.visibility = View.GONE
            mPurchaseRestoreMsgTwo.visibility = View.GONE
            mPurchaseNow.visibility = View.GONE
            mRestoreText.visibility = View.GONE
        }

        // A new listener replaces the previous one on each toggle; each captures the same catalog
        // array.
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // The adapter is handed the full catalog array before each filter call. Both
                // callbacks return false, so SearchView keeps its default handling.
                mCarouselAdapter.setProducts(catalogProducts)
                mCarouselAdapter.filter.filter(query)
                return false
            }
        })
    }

    /**
     * Connect to the application's BillingClientLifecycle and observe the billing
     * and receipt verification events.
     */
    private fun initBillingClient() {
        // The billing client is shared from the application. Adding it as an observer ties it to
        // this activity's lifecycle, and the view model is scoped to this activity.
        billingClientLifecycle = TestZappApplication.getAppInstance().getBillingClientLifecycle()
        lifecycle.addObserver(billingClientLifecycle)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)


        // Show the formatted price of the current product in the purchase message.
        billingClientLifecycle.skusWithSkuDetails.observe(this, { skuDetailsMap ->
            if (skuDetailsMap.isNotEmpty()) {
                try {
                    // Looks up details by mProductId. A missing entry, or a product without a
                    // one-time offer, throws on !!; the outer catch prints it, and the message
                    // keeps its previous text.
                    val skuDetails: ProductDetails? = skuDetailsMap[mProductId]
                    mPrice = skuDetails!!.oneTimePurchaseOfferDetails!!.formattedPrice
                    // The message becomes the msg_purchase text, a space and the formatted price,
                    // and that price also replaces the configured one in mPrice.
                    val productPrice = resources.getString(R.string.msg_purchase) + " $mPrice"
                    mPurchaseRestoreMsgTwo.text = productPrice
                    val purchase = SpannableString(resources.getString(R.string.msg_purchase) + " $mPrice")
                    try {
                        val purchaseAccessTooltipText = resources.getString(R.string.tooltip_purchase_access)

                        val purchaseAccessSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                Toast.makeText(this@PurchaseActivity, purchaseAccessTooltipText, Toast.LENGTH_LONG).show()
                            }
                        }

                        // Characters 18 to 24 of the message become a dark_grey tappable region
                        // that shows the access tooltip as a long toast. A message shorter than 25
                        // characters makes setSpan throw, and the inner catch leaves the plain
                        // text with the price.
                        purchase.setSpan(purchaseAccessSpan,
                                18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        purchase.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.dark_grey)),
                                18, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    mPurchaseRestoreMsgTwo.text = purchase
                    mPurchaseRestoreMsgTwo.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Keep the most recent purchase among the known products and subscriptions.
        billingClientLifecycle.purchases.observe(this, { purchases ->
            val subscriptionArrayList = ArrayList<Purchase>()

            // Collects purchases for the known ids, products first and then subscriptions; ids for
            // which purchaseForSku gives null are skipped.
            var purchase: Purchase?
            var i: Int
            i = 0
            while (i < mInAppProductList.size) {
                purchase = purchaseForSku(purchases, mInAppProductList[i])
                if (purchase != null) {
                    subscriptionArrayList.add(purchase)
                }
                i++
            }
            i = 0
            while (i < mInAppSubscriptionList.size) {
                purchase = purchaseForSku(purchases, mInAppSubscriptionList[i])
                if (purchase != null) {
                    subscriptionArrayList.add(purchase)
                }
                i++
            }


            if (subscriptionArrayList.size > 1) {
                // Sorts by purchaseTime in descending order, newest first: times 100 and 250 end
                // as [250, 100], so index 0 is the latest purchase.
                subscriptionArrayList.sortWith(Comparator { purchase1, purchase2 ->
                    (purchase2 as Purchase).purchaseTime.compareTo((purchase1 as Purchase).purchaseTime)
                })
            }

            // With no matching purchase, both fields keep their earlier values. Otherwise
            // mProductId becomes the first product of the newest purchase, which the price
            // observer then uses.
            if (subscriptionArrayList.size > 0) {
                mPurchase = subscriptionArrayList[0]
                mProductId = subscriptionArrayList[0].products[0]
            }
        })

        // Verify the purchases with the server whenever they are updated.
        billingClientLifecycle.purchaseUpdateEvent.observe(this, { billingResult ->
            if (billingResult != null) {
                // Any non-null purchase update triggers server verification; its results arrive
                // through the view model observers below.
                billingViewModel.verifyPurchases()
            }
        })

        // Warn the user that the Google Play Services on their device might be out of date
        // and can't support the in-app APIs.
        billingClientLifecycle.billingUnavailable.observe(this, { isBillingUnavailable ->
            if (isActivityRunning) {
                showAlertDialogToUpdatePlayService()
            }
        })

        // After server-side verification, acknowledge the purchased items that are not acknowledged yet.
        billingViewModel.verifiedPurchases.observe(this, { verifiedPurchases ->

            val localPurchasesList = billingClientLifecycle.purchases.value!!

            // The verified list itself is not read; the loop walks the billing client's current
            // purchases, and the !! above requires that list to have been posted. Each purchased
            // but unacknowledged entry is acknowledged by its token, and pending ones are left
            // alone.
            for (verifiedPurchaseDB in localPurchasesList) {
                if (verifiedPurchaseDB.purchaseState == Purchase.PurchaseState.PURCHASED && !verifiedPurchaseDB.isAcknowledged) {
                    val token = verifiedPurchaseDB.purchaseToken
                    billingClientLifecycle.acknowledgePurchase(token)
                }
            }
        })

        // Alert the user that there was an error with server verification.
        billingViewModel.receiptVerificationErrorMessage.observe(this, { error ->
            if (isActivityRunning) {
                val title = this.resources.getString(R.string.shortName)
                DialogUtils.showAlertDialog(this, title, error)
            }
        })

        // Shows a wait progress dialog while receipt verification is loading and dismisses it when
        // loading ends, in both cases only while resumed.
        billingViewModel.loading.observe(this, BooleanSingleEvent.LoadingObserver { isLoading ->
            if (isActivityRunning) {
                if (isLoading) {
                    DialogUtils.showDialogProgress(this, resources.getString(R.string.msg_receipt_verify_wait), true)
                } else {
                    DialogUtils.showDialogProgress(this, "", false)
                }
            }
        }
        )

        // Hands the successful receipt response, the title manager and the current purchase list
        // to the view model; each !! throws if its value is null.
        billingViewModel.receiptVerificationSuccessResponse.observe(this,
                { receiptApiResponse ->
                    billingViewModel.parseReceiptResponse(
                            receiptApiResponse!!,
                            mSkyscapeTitleManager,
                            billingClientLifecycle.purchases.value!!
                    )
                }
        )

        billingViewModel.inAppValidStatus.observe(this, { isValid ->
            if (isValid) {

                // The stored purchaseEvent tells a purchase from a restore. A purchase also
                // recolors the buy button label with the disabled label color, and either way the
                // screen then goes home.
                if (billingViewModel.purchaseEvent.value == PurchaseEvent.PURCHASE) {
                    Toast.makeText(
                            this,
                            this.resources.getString(R.string.msg_purchase_success),
                            Toast.LENGTH_LONG
                    ).show()

                    mPurchaseNow.setTextColor(
                            ContextCompat.getColor(
                                    this, R.color.inapp_btn_lbl_disable
                            )
                    )
                } else {
                    Toast.makeText(
                            this,
                            this.resources.getString(R.string.msg_restore_success),
                            Toast.LENGTH_LONG
                    ).show()
                }
                val mapData = HashMap<String, String>()
                performPostPurchaseRestoreActions()
            }
        })

        billingViewModel.inAppExpiredMessage.observe(this, { inAppExpiredMessage ->
            if (isActivityRunning) {
                showPurchaseORRenewInAppDialog(this, inAppExpiredMessage)
            }
        })

        billingViewModel.inAppErrorMessage.observe(this, { inAppErrorMessage ->
            if (isActivityRunning) {
                showInAppErrorDialog(
                        this,
                        inAppErrorMessage
                )
            }
        })

        // Listen to buy event.
        billingViewModel.buyEvent.observe(this, { billingFlowParams ->
            if (billingFlowParams != null) {
                billingClientLifecycle.launchBillingFlow(this, billingFlowParams!!)
            }
        })

        // Listen to purchaseFailureUpdate
        billingClientLifecycle.purchaseFailureUpdate.observe(this, { _ -> })

        // Shown when a restore reports no active purchases.
        billingViewModel.noActivePurchases.observe(this, { noActivePurchases ->
            if (noActivePurchases)
                DialogUtils.showAlertDialog(this,
                        this.resources.getString(R.string.restore_unsuccess_title),
                        this.resources.getString(R.string.restore_unsuccess_msg))
        })
    }


    /**
     * Ask the user to update Play services when billing is unavailable; closes the screen on Ok.
     */
    private fun showAlertDialogToUpdatePlayService() {
        // The dialog cannot be cancelled, so Ok, which finishes the activity, is the only way out.
        val dialog = DialogUtils.getOneButtonDialog(this,
                getString(R.string.billing_unavailable_message),
                "Please make sure you have updated Google Play store, google services and you are logged in with google account in them.",
                "Ok") { _, _ -> finish() }
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        isActivityRunning = false
    }

    override fun onResume() {
        super.onResume()
        isActivityRunning = true
    }

    private fun getTitleManager(): SkyscapeTitleAPI? {
        var titleManager: SkyscapeTitleAPI? = null
        // Returns null until the manager reports connected; the !! throws if the connection flag
        // itself is null.
        val isConnected = mSkyscapeTitleManager.isConnected!!
        if (isConnected) {
            titleManager = mSkyscapeTitleManager.titleManager
        }
        return titleManager
    }

    // Return to the home screen after a purchase or restore.
    private fun performPostPurchaseRestoreActions() {
        // Sets the purchase-screen flag, returns RESULT_OK with the home intent to any caller,
        // finishes this screen and starts HomeActivity.
        PrefUtils.setIsFromPurchaseScreen(true)
        val intent = Intent(this, HomeActivity::class.java)
        this.setResult(Activity.RESULT_OK, intent)
        finish()
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the options screen that carries data goes home, whatever the result
        // code; a null data intent leaves the user on this screen.
        if (requestCode == 2) {
            if (data != null) {
                performPostPurchaseRestoreActions()
            }
        }
    }
}
