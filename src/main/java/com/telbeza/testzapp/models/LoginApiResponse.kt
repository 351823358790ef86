package com.telbeza.testzapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// This class is used to handle the response from the login API
data class LoginApiResponse(

    @SerializedName("CustomerId")
    @Expose
    val CustomerId: String?,

    @SerializedName("FirstName")
    @Expose
    val FirstName: String?,

    @SerializedName("LastName")
    @Expose
    val LastName: String?,

    @SerializedName("Profession")
    @Expose
    val Profession: String?,

    @SerializedName("Specialty")
    @Expose
    val Specialty: String?,

    @SerializedName("status")
    @Expose
    val status: String?,

    @SerializedName("message")
    @Expose
    val message: String?
)
