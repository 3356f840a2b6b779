package com.renteto.feature.minidrama.data

import wb.b_2

/**
 * The JSON keys come from the annotations, not the property names.
 */
data class DramaResponse(
    @b_2("status") val status: String,
    @b_2("code") val code: Int,
    @b_2("data") val data: DramaData,
)
