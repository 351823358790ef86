/*
 * Names the database file and the purchase table used by the entity and the builder.
 */
package com.telbeza.testzapp.inapp.roomdb

const val PURCHASE_DB_NAME = "purchase_database"
const val PURCHASE_TABLE_NAME = "purchase"
