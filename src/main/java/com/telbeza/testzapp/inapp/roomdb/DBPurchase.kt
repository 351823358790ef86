/*
 * Holds one stored purchase as a Room row in the purchase table, keyed by its purchase token.
 * PurchaseDao writes, deletes and reads these rows, and PurchaseDatabase registers the class as
 * its only entity.
 */
package com.telbeza.testzapp.inapp.roomdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The DAO queries name the table literally, so they must match this shared constant.
 */
@Entity(tableName = PURCHASE_TABLE_NAME)
data class DBPurchase (

    @PrimaryKey
    @ColumnInfo(name="purchase_token")
    var purchaseToken: String,
    @ColumnInfo(name="user_id")
    var packageName: String,
    @ColumnInfo(name="product_id")
    var productId: String,
    @ColumnInfo(name="order_id")
    var orderId: String,
    @ColumnInfo(name="receipt_data")
    var receiptData: String,
    @ColumnInfo(name="purchase_time")
    var purchaseTime: Long,
    @ColumnInfo(name="purchase_state")
    var purchaseState: Int,
    @ColumnInfo(name="acknowledged_status")
    var isAcknowledged: Boolean,
    @ColumnInfo(name="auto_renewing")
    var isAutoRenewing: Boolean
)
