package com.renteto.data

import wb.b_2

/**
 * Serialized with the "media_id" and "email" keys through the b_2 annotation.
 */
data class MediaSubsribeRequest(@b_2("media_id") val id: String, @b_2("email") val email: String)
