/*
 * Gson model of one code's entry in a post-all reply, where the JSON totalUsage field maps to
 * updatedTotalUsage.
 */
package com.telbeza.testzapp.skyscapeRewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostAllAPIResponseForCode(
    @Expose
    @SerializedName("code")
    val code:String,
    @Expose
    @SerializedName("totalUsage")
    val updatedTotalUsage:Int
)
