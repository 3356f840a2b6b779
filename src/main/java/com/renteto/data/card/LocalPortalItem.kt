/*
 * Immutable tab entry for a portal card; only the night icon is declared nullable.
 */
package com.renteto.data.card

data class LocalPortalItem(
    val feature_id: String,
    val channel_id: String,
    val short_name: String,
    val day_icon: String,
    val night_icon: String?,
    val show_red_point: Boolean = false
)
