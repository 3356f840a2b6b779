package com.renteto.feature.devmode.data

/**
 * A row that picks one of options and stores it under spName, or hands it to saveFunc when set.
 */
data class SelectModeItemData(
    val title: String,
    val defaultValue: String?,
    val spName: String,
    val options: List<String> = emptyList(),
    val desc: String? = null,
    val saveFunc: ((String) -> Unit)? = null
): DevItemData
