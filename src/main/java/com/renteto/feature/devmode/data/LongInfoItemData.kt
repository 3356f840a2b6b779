package com.renteto.feature.devmode.data

/**
 * A read-only row whose value is long enough to stand on its own line below the title.
 */
data class LongInfoItemData(
    val title: String,
    val info: String,
    val desc: String? = null
): DevItemData
