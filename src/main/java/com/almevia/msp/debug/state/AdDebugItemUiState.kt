/*
 * One rendered option; onSelect defaults to a no-op, so selection does nothing without a handler.
 */
package com.almevia.msp.debug.state

data class AdDebugItemUiState(
    val text: String,
    val value: String,
    val selected: Boolean = false,
    val onSelect: (value: String) -> Unit = {}
)
