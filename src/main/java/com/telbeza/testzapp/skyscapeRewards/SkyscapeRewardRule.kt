/*
 * Holds one reward rule as Gson reads it from or writes it to JSON, with each capitalised JSON key
 * mapped onto a Kotlin property.
 */
package com.telbeza.testzapp.skyscapeRewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SkyscapeRewardRule(
    @field:Expose
    @SerializedName("ID")
    val id: Int,
    @field:Expose
    @SerializedName("RuleName")
    val ruleName: String,
    @field:Expose
    @SerializedName("Description")
    val desc: String,
    @field:Expose
    @SerializedName("Code")
    val code: String,
    @field:Expose
    @SerializedName("TriggerCount")
    val triggerCount: Int,
    @field:Expose
    @SerializedName("MaxLimit")
    val maxLimit: Int,
    @field:Expose
    @SerializedName("Points")
    var points: Int,
    @field:Expose
    @SerializedName("ExpireDays")
    val expireDays: Int,
    @field:Expose
    @SerializedName("Status")
    val status: String,
    @field:Expose
    @SerializedName("CreatedDate")
    val createdDate: String,
    @field:Expose
    @SerializedName("Platform")
    val platform: String,
    @field:Expose
    @SerializedName("Cents")
    val cents: Int,
    @field:Expose
    @SerializedName("OS")
    val os: String,
    @field:Expose
    @SerializedName("Percentage")
    val percentage: Int,
    @field:Expose
    @SerializedName("Message")
    val message: String,
    @field:Expose
    @SerializedName("TotalUsage")
    var totalUsage: Int

)
