package com.renteto.feature.devmode.data

/**
 * A row with a text field whose text is stored under spName.
 */
data class EditModeItemData(
    val title: String,
    val spName: String,
    val defaultValue: String = "",
    val hint: String? = null,
    val desc: String? = null
): DevItemData
