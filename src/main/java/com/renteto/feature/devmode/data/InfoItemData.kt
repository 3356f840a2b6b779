package com.renteto.feature.devmode.data

/**
 * A read-only row: a title with its value on the same line.
 */
data class InfoItemData(
    val title: String,
    val info: String,
    val desc: String? = null
): DevItemData
