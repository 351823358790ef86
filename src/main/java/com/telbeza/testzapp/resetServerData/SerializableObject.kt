/*
 * Holds a status and message pair that Gson maps from the JSON keys "status" and "message".
 */
package com.telbeza.testzapp.resetServerData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SerializableObject(
    @Expose @SerializedName("status") val status: String,
    @Expose @SerializedName("message") val message: String
)
