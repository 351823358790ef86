/*
 * Gson fills status from the JSON key accountStatus, and a missing key can still leave it null
 * despite the non-null type.
 */
package com.telbeza.testzapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccountStatusData (
    @SerializedName("accountStatus")
    @Expose
    val status  : String,
)
