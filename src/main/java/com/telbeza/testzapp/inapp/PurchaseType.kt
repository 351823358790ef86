/*
 * Numeric codes for one-time in-app products versus subscriptions.
 */
package com.telbeza.testzapp.inapp

enum class PurchaseType(val value: Int) {
    INAPP(1),
    SUBS(2),
}
