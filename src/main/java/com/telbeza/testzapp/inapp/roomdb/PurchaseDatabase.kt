/*
 * Builds the shared Room database that holds the purchase table and gives out its DAO. getInstance
 * returns the cached instance when one is set. Otherwise it builds a new one under the companion
 * lock and stores it in the volatile field, so callers on other threads see the stored instance.
 */
package com.telbeza.testzapp.inapp.roomdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DBPurchase::class], version = 1, exportSchema = false)
abstract class PurchaseDatabase : RoomDatabase() {
    abstract fun purchaseDao(): PurchaseDao
    companion object {
        @Volatile
        var dbInstance: PurchaseDatabase? = null
        /**
         * Read only when the database is built, so changing it after the first getInstance leaves
         * the cached instance on the old file.
         */
        var dbName: String = PURCHASE_DB_NAME
        fun getInstance(context: Context): PurchaseDatabase {
            return dbInstance ?: synchronized(this) {
                // Uses the application context so the cached database holds no reference to a
                // shorter-lived Activity.
                val database = Room.databaseBuilder(
                    context.applicationContext, PurchaseDatabase::class.java,
                    dbName
                ).allowMainThreadQueries().build()
                dbInstance = database
                database
            }
        }
    }
}
