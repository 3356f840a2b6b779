/*
 * Serializes a list of contact hash strings under the JSON key "hash_codes".
 */
package com.renteto.feature.profile.contact.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetContactsRequest(
    @SerializedName("hash_codes") val hash_codes: List<String>
)
