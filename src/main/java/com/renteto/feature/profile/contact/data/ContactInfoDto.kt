/*
 * Gson model for one contact entry in a contacts list, with invitation count, friend count,
 * registration flag, name and optional email and SMS.
 */
package com.renteto.feature.profile.contact.data

import com.google.gson.annotations.SerializedName

/**
 * display_name is declared non-null here, unlike the optional name in ContactDetail.
 */
data class ContactInfoDto(
    @SerializedName("hash") val hash: String,
    @SerializedName("invitation_sent") val invitation_sent: Int,
    @SerializedName("friend_count") val friend_count: Int,
    @SerializedName("is_reg_user") val is_reg_user: Boolean,
    @SerializedName("display_name") val display_name: String,
    @SerializedName("email") val email: String?,
    @SerializedName("sms") val sms: String?
)
