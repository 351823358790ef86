/*
 * A callback that takes an event name, which must not be null because it is read with !!.
 */
package com.telbeza.testzapp.activities

import java.util.HashMap

internal object PurchaseBillingCallback : (String?) -> Unit {
    override fun invoke(eventName: String?) {
        if (eventName!!.isNotEmpty()) {
            val params = HashMap<String, String>()
        }
    }
}
