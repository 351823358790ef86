/*
 * Makes a link in text open its URL through URLSpan's own click handling and then show a tooltip
 * above the tapped view with the purchase-access message. The tooltip closes on a touch inside or
 * outside it, or after the 4000 ms timeout passed to closePolicy.
 */
package com.telbeza.testzapp.activities

import android.text.style.URLSpan
import android.view.View

import com.telbeza.testzapp.R

import it.sephiroth.android.library.tooltip.Tooltip

class PurchaseAccessSpan(private val activity: PurchaseActivity, url: String) :
    URLSpan(url) {
    override fun onClick(widget: View) {
        super.onClick(widget)
        // The tooltip appears 400 ms after the tap, becomes active after 900 ms, and is never more
        // than 600 px wide.
        val tooltip = Tooltip.make(
            activity,
            Tooltip.Builder(101)
                .anchor(widget, Tooltip.Gravity.TOP)
                .closePolicy(
                    Tooltip.ClosePolicy()
                        .insidePolicy(true, false)
                        .outsidePolicy(true, false), 4000
                )
                .activateDelay(900)
                .showDelay(400)
                .text(activity.resources.getString(R.string.tooltip_purchase_access))
                .maxWidth(600)
                .withStyleId(R.style.ToolTipLayoutDefaultStyle_)
                .withArrow(true)
                .withOverlay(false)
                .build()
        )
        tooltip.show()
    }
}
