/*
 * An empty class with no members, so it neither stores nor reads purchases.
 */
package com.telbeza.testzapp.inapp.roomdb

class `DBPurchase$$ExternalSyntheticBackport0`
