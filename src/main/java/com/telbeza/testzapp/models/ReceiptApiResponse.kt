/*
 * Gson model of the receipt response: message, code and status strings, with the "Data" array read
 * into ReceiptApiData entries.
 */
package com.telbeza.testzapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * code stays a String, unlike each entry's Int statusCode.
 */
data class ReceiptApiResponse(
        @SerializedName("message")
        @Expose
        val message: String?,

        @SerializedName("code")
        @Expose
        val code: String?,

        @SerializedName("status")
        @Expose
        val status: String?,

        @SerializedName("Data")
        @Expose
        val data: ArrayList<ReceiptApiData>?
)
