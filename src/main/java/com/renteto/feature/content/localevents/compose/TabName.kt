/*
 * Holds a tab's string resource id and its type string, both read-only.
 */
package com.renteto.feature.content.localevents.compose

class TabName (
    val nameRes: Int,
    val type: String,
)
