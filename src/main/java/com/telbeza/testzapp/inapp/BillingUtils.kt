/*
 * Helpers for the billing flow that match Play Billing purchases to product ids, check whether a
 * selected id is an offered or owned subscription, build the lists of in-app and subscription ids
 * to query, and show the renew, later and error dialogs. The ownership checks all go through
 * purchaseForSku. The id lists read the shared static BaseActivity.title and add one id from
 * FirebaseNotificationHelper. The dialog text is a format pattern that is filled in with the
 * remaining question count from DataManager.
 */
package com.telbeza.testzapp.inapp

import android.app.Activity
import android.content.Intent

import com.android.billingclient.api.Purchase
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.activities.BaseActivity
import com.telbeza.testzapp.activities.PurchaseActivity
import com.telbeza.testzapp.analytics.FirebaseNotificationHelper
import com.telbeza.testzapp.repository.models.InAppSubscription
import com.telbeza.testzapp.statistics.DataManager
import com.telbeza.testzapp.util.DialogUtils
import com.telbeza.testzapp.util.PrefUtils

import java.util.ArrayList

/**
 * Returns the first purchase whose first product id equals sku, or null when the list is null or
 * nothing matches. Only products[0] is compared, so a purchase that lists sku in a later position
 * is not found.
 */
fun purchaseForSku(purchases: List<Purchase>?, sku: String): Purchase? {
    if (purchases != null) {
        for (purchase in purchases) {
            if (purchase.products[0] == sku) {
                return purchase
            }
        }
    }
    return null
}

/**
 * True exactly when purchaseForSku finds a match, so a null purchase list gives false.
 */
fun userHasGooglePlaySubscription(purchases: List<Purchase>?, sku: String): Boolean {
    val purchase = purchaseForSku(purchases, sku)
    return purchase != null

}

/**
 * Walks the options in order and returns the id of the first SUBS option, other than selectedSku,
 * that has a purchase. For example, with options A (subs, purchased) and B (subs) and B selected,
 * it returns A. It returns null when there is no such option.
 */
fun getAlreadyPurchasedAnotherSubscriptionSku(
    selectedSku: String,
    purchaseOptions: ArrayList<InAppSubscription>,
    purchases: List<Purchase>?
): String? {

    for (inAppSubscription in purchaseOptions) {
        if (inAppSubscription.type == PurchaseType.SUBS.value) {
            if (inAppSubscription.productId != selectedSku) {
                val purchase = purchaseForSku(purchases, inAppSubscription.productId)
                if (purchase != null) {
                    return inAppSubscription.productId
                }
            }
        }
    }

    return null

}

/**
 * True only when some SUBS option has the id selectedSku and a purchase exists for it. Duplicate
 * options are harmless because the first match returns.
 */
fun checkIfSelectedSkuIsSubscriptionAndIsPurchased(
    selectedSku: String,
    purchaseOptions: ArrayList<InAppSubscription>,
    purchases: List<Purchase>?
): Boolean {

    for (inAppSubscription in purchaseOptions) {
        if (inAppSubscription.type == PurchaseType.SUBS.value) {
            if (inAppSubscription.productId == selectedSku) {
                val purchase = purchaseForSku(purchases, inAppSubscription.productId)
                if (purchase != null) {
                    return true
                }
            }
        }
    }

    return false

}

/**
 * Same type and id test as above but ignores purchases, so it only says whether selectedSku is
 * offered as a subscription.
 */
fun checkIfSelectedSkuIsSubscription(
        selectedSku: String,
        purchaseOptions: ArrayList<InAppSubscription>
): Boolean {
    for (inAppSubscription in purchaseOptions) {
        if (inAppSubscription.type == PurchaseType.SUBS.value) {
            if (inAppSubscription.productId == selectedSku) {
                return true
            }
        }
    }
    return false
}

/**
 * Checks in app subscription model condition:
 * active unless a receipt is available and the purchase or subscription has expired
 * */
fun isInAppSubscriptionModelActive(): Boolean {
    val inAppOrSubscriptionPurchasedExpired = PrefUtils.isInAppOrSubscriptionPurchasedExpired()
    // With no receipt the model is active whatever the expiry flag says. With a receipt it is
    // active only when the flag is false.
    return !PrefUtils.isReceiptAvailable() || !inAppOrSubscriptionPurchasedExpired
}

fun showInAppOrSubscriptionExpiredDialog(context: Activity) {
    // The stored message is a format pattern filled with the remaining question count. The !!
    // throws when no message is stored.
    val content = PrefUtils.getRenewSubscriptionOrPurchaseMessage()!!.format(
            DataManager.getInstance(context).remainingQuestionsCount)
    val dialog = DialogUtils.getTwoButtonDialog(context,
            "",
            content,
            context.resources.getString(R.string.label_renew),
            { dialog, which ->
                context.startActivity(Intent(context, PurchaseActivity::class.java))
                // Both buttons finish the calling activity, and since the dialog is not cancelable
                // the user must pick one of them.
                context.finish()
            },
            context.resources.getString(R.string.label_later),
            { dialog, which ->
                dialog.dismiss()
                context.finish()
            })
    dialog.setCancelable(false)
    dialog.show()
}

fun getInAppProductList(): ArrayList<String>{
    val inAppProductList = ArrayList<String>()
    // Takes only the first in-app product of each edition, and skips editions with a null list or
    // a null id. A null title or editions list gives an empty list.
    if (BaseActivity.title != null) {
    if (BaseActivity.title.editions != null) {
        for (edition in BaseActivity.title.editions) {
            if (edition.inAppProducts != null) {
                val inAppProduct = edition.inAppProducts[0]
                if (inAppProduct.productId != null) {
                    inAppProductList.add(inAppProduct.productId)
                }
            }
        }
    }
    }
    return inAppProductList
}

fun getInAppSubscriptionList(): ArrayList<String>{
    val inAppSubscriptionList = ArrayList<String>()
    if (BaseActivity.title != null) {
        if (BaseActivity.title.inAppSubscriptions != null) {
            for (inAppSubscription in BaseActivity.title.inAppSubscriptions) {
                if (inAppSubscription.type == PurchaseType.SUBS.value) {
                    inAppSubscriptionList.add(inAppSubscription.productId)
                }
            }
        }
    }
    // The Firebase subscription id is appended even when title is null, with no duplicate check,
    // so an id can appear twice.
    addSubscriptionFromFirebase(inAppSubscriptionList)
    return inAppSubscriptionList
}

fun addSubscriptionFromFirebase(inAppSubscriptionList:ArrayList<String>) {
    val inAppSubscription = FirebaseNotificationHelper.subscriptionFromFirebase
    if (inAppSubscription != null && inAppSubscription.productId != null) {
        inAppSubscriptionList.add(inAppSubscription.productId)
    }
}

fun showPurchaseORRenewInAppDialog(context: Activity, message:String) {
    // Unlike the expired dialog, neither button finishes the activity and the dialog stays
    // cancelable. The count is read through the application context.
    val content = message.format(
            DataManager.getInstance(TestZappApplication.getAppContext()).remainingQuestionsCount)
    val inAppDialog = DialogUtils.getTwoButtonDialog(context,
            "",
            content,
            TestZappApplication.getAppContext().getResources().getString(R.string.label_renew),
            { dialogInterface, i ->
                context.startActivity(Intent(context, PurchaseActivity::class.java))
            },
            TestZappApplication.getAppContext().getResources().getString(R.string.label_later),
            { dialogInterface, i ->
                dialogInterface.dismiss()
            }
    )
    inAppDialog.show()
}

fun showInAppErrorDialog(context: Activity, message: String) {
    // The title is the app short name, and OK only dismisses the dialog.
    val inAppDialog = DialogUtils.getOneButtonDialog(context,
            TestZappApplication.getAppContext().resources.getString(R.string.shortName), message,
            TestZappApplication.getAppContext().resources.getString(R.string.label_ok),
            { dialogInterface, i ->
                dialogInterface.dismiss()
            })
    inAppDialog.show()
}
