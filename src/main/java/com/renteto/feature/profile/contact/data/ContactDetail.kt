/*
 * Holds one contact's hash plus an optional display name, email and SMS number, mapped to JSON
 * keys by Gson.
 */
package com.renteto.feature.profile.contact.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContactDetail(
    @SerializedName("hash") val hash: String,
    @SerializedName("display_name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("sms") val sms: String?
)
