package com.renteto.feature.profile.contact.data

import wb.b_2

/**
 * Holds one ContactInfoDto per contact that the server returns.
 */
data class GetContactsDto(
    @b_2("contacts") val contacts: List<ContactInfoDto>
)
