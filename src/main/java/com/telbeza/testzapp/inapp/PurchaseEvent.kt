/*
 * Tells observers whether a billing flow is a purchase or a restore.
 */
package com.telbeza.testzapp.inapp

enum class PurchaseEvent { PURCHASE, RESTORE }
