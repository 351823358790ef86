/*
 * Gson model of a put reply: the JSON message field goes into id, and rewardRules fills a list of
 * SkyscapeRewardRule.
 */
package com.telbeza.testzapp.skyscapeRewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PutResponse(
    @Expose
    @SerializedName("message")
    val id:String,
    @Expose
    @SerializedName("rewardRules")
    val putApiResponseList:List<SkyscapeRewardRule>
)
