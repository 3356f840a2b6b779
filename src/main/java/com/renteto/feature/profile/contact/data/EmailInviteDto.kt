package com.renteto.feature.profile.contact.data

import androidx.annotation.Keep
import com.google.gson.l_2
import wb.b_2

/**
 * email_info is an l_2 value, left untyped so its fields pass through unchanged.
 */
@Keep
data class EmailInviteDto(
    @b_2("msg_header") val msg_header: String,
    @b_2("hash") val hash: String,
    @b_2("to_email") val to_email: String,
    @b_2("email_info") val email_info: l_2
)
