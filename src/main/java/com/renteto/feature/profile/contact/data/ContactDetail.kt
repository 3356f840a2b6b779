package com.renteto.feature.profile.contact.data

import androidx.annotation.Keep
import wb.b_2

/**
 * Keep stops shrinking from renaming fields, so the serialized names stay matched.
 */
@Keep
data class ContactDetail(
    @b_2("hash") val hash: String,
    @b_2("display_name") val name: String?,
    @b_2("email") val email: String?,
    @b_2("sms") val sms: String?
)
