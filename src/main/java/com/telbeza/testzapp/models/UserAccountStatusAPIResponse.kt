/*
 * Gson model pairing a nullable message with the account status read from the JSON "data" key.
 */
package com.telbeza.testzapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserAccountStatusAPIResponse(

    @SerializedName("message")
    @Expose
    val message: String?,

    @SerializedName("data")
    @Expose
    val accountStatus: AccountStatusData
)
