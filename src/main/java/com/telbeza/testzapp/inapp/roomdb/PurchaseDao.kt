/*
 * Room generates the SQL for these calls against the purchase table: insert or delete one row,
 * list every row, or look up a single row by token or product id. None of them suspend, so each
 * blocks the caller's thread.
 */
package com.telbeza.testzapp.inapp.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PurchaseDao {
    /**
     * Uses Room's default ABORT conflict strategy, so inserting a token that is already stored
     * throws rather than replacing the row.
     */
    @Insert
    fun insertPurchase(purchase: DBPurchase?)
    /**
     * Room matches the row on its primary key, so only purchaseToken decides what is deleted.
     */
    @Delete
    fun deletePurchase(purchase: DBPurchase?)

    @Query("SELECT * FROM purchase")
    fun getAllPurchases() : List<DBPurchase>

    @Query("SELECT * from purchase where purchase_token = :purchaseToken")
    fun getPurchaseByPurchaseToken(purchaseToken:String):DBPurchase?
    @Query("SELECT * from purchase where product_id = :productId")
    fun getPurchaseByProductId(productId:String): DBPurchase?
}
