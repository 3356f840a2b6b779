/*
 * Wraps a list of ContactInfoDto entries found under the JSON key "contacts".
 */
package com.renteto.feature.profile.contact.data

import com.google.gson.annotations.SerializedName

data class GetContactsDto(
    @SerializedName("contacts") val contacts: List<ContactInfoDto>
)
