/*
 * Gson request body that uploads a device's contact list under its device id; @Keep keeps the
 * field names through shrinking.
 */
package com.renteto.feature.profile.contact.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadContactsRequest(
    @SerializedName("device_id")
    val device_id: String,
    @SerializedName("contacts")
    val contacts: List<ContactDetail>,
)
