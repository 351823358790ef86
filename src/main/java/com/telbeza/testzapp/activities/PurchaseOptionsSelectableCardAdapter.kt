/*
 * A card adapter for the purchase options screen that reports each picked card back to its
 * activity.
 */
package com.telbeza.testzapp.activities

import com.telbeza.testzapp.adapters.PurchaseOptionsCardAdapter
import com.telbeza.testzapp.repository.models.InAppSubscription

class PurchaseOptionsSelectableCardAdapter(
    private val activity: PurchaseOptionsActivity,
    list: ArrayList<InAppSubscription>, itemLayoutId: Int
) :
    PurchaseOptionsCardAdapter(activity, list, itemLayoutId) {

    override fun onPurchaseOptionSelected(selectedCardPosition: Int) {
        // The position must be stored before the toggle runs, because the toggle is passed the
        // stored field rather than the argument.
        activity.selectedPurchaseOptionPosition = selectedCardPosition
        activity.toggleVisibilityRecurringBilling(activity.selectedPurchaseOptionPosition)
    }

}
