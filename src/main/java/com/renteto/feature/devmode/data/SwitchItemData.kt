/*
 * Immutable data for one on/off item, with optional description and save callback.
 */
package com.renteto.feature.devmode.data

data class SwitchItemData(
    val title: String,
    val optionOn: Boolean,
    val spName: String,
    val desc: String? = null,
    val saveFunc: ((Boolean) -> Unit)? = null
): DevItemData
