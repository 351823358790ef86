/*
 * Models one receipt entry that Gson reads from JSON: expiry flag and raw date string,
 * subscription flag, product id, status code, message and purchase ids.
 */
package com.telbeza.testzapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ReceiptApiData(
        @SerializedName("IsExpired")
        @Expose
        val isExpired: Boolean?,

        @SerializedName("ExpireDate")
        @Expose
        val expireDate: String?,

        @SerializedName("IsSubscription")
        @Expose
        val isSubscription: Boolean?,

        @SerializedName("ProductId")
        @Expose
        val productId: String?,

        @SerializedName("StatusCode")
        @Expose
        val statusCode: Int?,

        @SerializedName("Message")
        @Expose
        val message: String?,

        @SerializedName("InAppPurchaseIds")
        @Expose
        val inAppPurchaseIds: ArrayList<String>?
)
