/*
 * Models the debug screen as exactly one of three states: Loading, Error, or AdDebugInfo.
 */
package com.almevia.msp.debug.state

sealed interface AdDebugInfoUiState {
    /**
     * Holds placement ids plus one item list per category, and every list defaults to empty.
     */
    data class AdDebugInfo(
        val placementIds: List<String> = emptyList(),
        val networks: List<AdDebugItemUiState> = emptyList(),
        val formats: List<AdDebugItemUiState> = emptyList(),
        val creativeTypes: List<AdDebugItemUiState> = emptyList(),
        val layouts: List<AdDebugItemUiState> = emptyList(),
        val highEngagements: List<AdDebugItemUiState> = emptyList(),
    ) : AdDebugInfoUiState

    data object Loading : AdDebugInfoUiState
    data class Error(val code: String, val msg: String) : AdDebugInfoUiState
}
