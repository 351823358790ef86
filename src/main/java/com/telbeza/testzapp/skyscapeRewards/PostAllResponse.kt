/*
 * Gson model of a post-all reply: a message plus the per-code usage totals read from totalUsages.
 */
package com.telbeza.testzapp.skyscapeRewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostAllResponse(
    @Expose
    @SerializedName("totalUsages")
    val updatedUsages:List<PostAllAPIResponseForCode>,
    @Expose
    @SerializedName("message")
    val message:String
)
