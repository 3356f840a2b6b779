/*
 * Gson-mapped contact record with five nullable string fields, each read from the JSON key named
 * in its annotation; a key absent from the JSON leaves that field null.
 */
package com.renteto.feature.map

import com.google.gson.annotations.SerializedName

data class SOReportContact(
    @SerializedName("state")
    val state: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("website")
    val website: String?,
    @SerializedName("nb_contact")
    val nbContact: String?
)
