/*
 * Gson model of the reset-password reply, carrying only nullable status and message strings.
 */
package com.telbeza.testzapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResetPasswordApiResponse(
    @SerializedName("status")
    @Expose
    val status: String?,

    @SerializedName("message")
    @Expose
    val message: String?
)
