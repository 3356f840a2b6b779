package com.renteto.feature.profile.contact.data

import wb.b_2

/**
 * invitation_sent arrives as an Int flag, while is_reg_user is a Boolean; display_name is expected
 * non-null here.
 */
data class ContactInfoDto(
    @b_2("hash") val hash: String,
    @b_2("invitation_sent") val invitation_sent: Int,
    @b_2("friend_count") val friend_count: Int,
    @b_2("is_reg_user") val is_reg_user: Boolean,
    @b_2("display_name") val display_name: String,
    @b_2("email") val email: String?,
    @b_2("sms") val sms: String?
)
