/*
 * Wraps PurchaseDao for callers that hold only a Context. The constructor gets the shared database
 * and its DAO, and each method passes straight to the matching query, blocking the caller's
 * thread.
 */
package com.telbeza.testzapp.inapp.roomdb

import android.content.Context

class PurchaseRepository(context: Context) {
    private var allPurchases: List<DBPurchase>? = null
    private val purchaseDao: PurchaseDao = PurchaseDatabase.getInstance(context).purchaseDao()

    fun insertPurchase(purchase: DBPurchase) {
        purchaseDao.insertPurchase(purchase)
    }
    fun deletePurchase(purchase: DBPurchase) {
        purchaseDao.deletePurchase(purchase)
    }
    fun getAllPurchases(): List<DBPurchase> {
        return purchaseDao.getAllPurchases()
    }

    fun getPurchaseByProductId(productId:String):DBPurchase?{
        return purchaseDao.getPurchaseByProductId(productId)
    }
}
