/*
 * Gson model of one group record, mapping each snake_case key and the capitalised key
 * InstitutionID onto a property of the same name. Every property is nullable, so keys missing from
 * the JSON give null. The id, type, owner and status fields are read as numbers, while the
 * creation date and the searchable flag stay strings. The Expose marks only take effect when Gson
 * is built to exclude unmarked fields.
 */
package com.telbeza.testzapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroupApiResponse (
    @SerializedName("group_id")
    @Expose
    val group_id : Int?,
    @SerializedName("group_name")
    @Expose
    val group_name : String?,
    @SerializedName("group_description")
    @Expose
    val group_description : String?,
    @SerializedName("group_type_id")
    @Expose
    val group_type_id : Int?,
    @SerializedName("group_owner")
    @Expose
    val group_owner : Int?,
    @SerializedName("group_status")
    @Expose
    val group_status : Int?,
    @SerializedName("group_search_keywords")
    @Expose
    val group_search_keywords : String?,
    @SerializedName("group_creation_date")
    @Expose
    val group_creation_date : String?,
    @SerializedName("group_is_searchable")
    @Expose
    val group_is_searchable : String?,
    @SerializedName("InstitutionID")
    @Expose
    val InstitutionID : String?,
)
