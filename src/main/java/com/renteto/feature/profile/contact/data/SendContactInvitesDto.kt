package com.renteto.feature.profile.contact.data

import wb.b_2

/**
 * Holds one SendInviteStatusDto per invite that was sent.
 */
data class SendContactInvitesDto(
    @b_2("results") val results: List<SendInviteStatusDto>
)
