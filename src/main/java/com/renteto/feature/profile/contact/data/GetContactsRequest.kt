package com.renteto.feature.profile.contact.data

import androidx.annotation.Keep
import wb.b_2

/**
 * Sends hash codes as the contact keys instead of the raw contact details.
 */
@Keep
data class GetContactsRequest(
    @b_2("hash_codes") val hash_codes: List<String>
)
