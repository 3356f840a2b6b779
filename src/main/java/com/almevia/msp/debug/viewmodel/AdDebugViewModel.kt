/*
 * Keeps the ad debug screen's selections as a StateFlow of AdDebugInfoUiState. fetchResources
 * loads the item lists for five categories and the placement IDs from the repository, one after
 * another, and then puts a fresh AdDebugInfo in the state. Each item gets an onSelect callback
 * bound to its category, and that callback calls updateDebugInfo. updateDebugInfo routes to the
 * matching update method, which rewrites the selected flags of that one list. A selection only has
 * an effect while the state is an AdDebugInfo.
 */
package com.almevia.msp.debug.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.almevia.msp.debug.AdDebugCategory
import com.almevia.msp.debug.models.AdDebugResource
import com.almevia.msp.debug.repository.AdDebugDataRepository
import com.almevia.msp.debug.state.AdDebugInfoUiState
import com.almevia.msp.debug.state.AdDebugItemUiState
import com.almevia.msp.util.Logger
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AdDebugViewModel(
    private val repository: AdDebugDataRepository
) : ViewModel() {

    /**
     * Starts as an AdDebugInfo built with default arguments, so updateDebugInfo passes its type
     * check even before the first fetch completes.
     */
    private val _uiState = MutableStateFlow<AdDebugInfoUiState>(AdDebugInfoUiState.AdDebugInfo())
    val uiState: StateFlow<AdDebugInfoUiState> = _uiState

    /**
     * Holds the running load, so a repeated fetchResources call cancels the earlier one instead of
     * letting both write the state.
     */
    private var fetchJob: Job? = null

    private suspend fun getDebugItemUiState(category: AdDebugCategory): List<AdDebugItemUiState> {
        val items = repository.fetchAdResources(category)
        return toDebugItemUiState(items, category)
    }

    /**
     * Binds the category into each item's onSelect, so the UI only has to pass the chosen text
     * back to updateDebugInfo.
     */
    private fun toDebugItemUiState(
        items: List<AdDebugResource>,
        category: AdDebugCategory
    ): List<AdDebugItemUiState> = items.map { item ->
        AdDebugItemUiState(
            text = item.text,
            value = item.value,
            selected = item.selected,
            onSelect = {
                updateDebugInfo(category, it)
            }
        )
    }

    private fun updateCreativeType(state: AdDebugInfoUiState.AdDebugInfo, creativeType: String) {
        // Builds the new state from the snapshot passed in, not from the lambda's current value.
        // Only items whose text equals the argument become selected. For example, picking "B" in
        // [A selected, B] gives [A unselected, B selected], and a text that matches nothing clears
        // every flag.
        _uiState.update { state.copy(creativeTypes = state.creativeTypes.map { it.copy(selected = TextUtils.equals(it.text, creativeType)) }) }
    }

    private fun updateFormat(state: AdDebugInfoUiState.AdDebugInfo, format: String) {
        _uiState.update { state.copy(formats = state.formats.map { it.copy(selected = TextUtils.equals(it.text, format)) }) }
    }

    private fun updateHighEngagement(state: AdDebugInfoUiState.AdDebugInfo, highEngagement: String) {
        _uiState.update { state.copy(highEngagements = state.highEngagements.map { it.copy(selected = TextUtils.equals(it.text, highEngagement)) }) }
    }

    private fun updateLayout(state: AdDebugInfoUiState.AdDebugInfo, layout: String) {
        _uiState.update { state.copy(layouts = state.layouts.map { it.copy(selected = TextUtils.equals(it.text, layout)) }) }
    }

    private fun updateNetwork(state: AdDebugInfoUiState.AdDebugInfo, network: String) {
        _uiState.update { state.copy(networks = state.networks.map { it.copy(selected = TextUtils.equals(it.text, network)) }) }
    }

    /**
     * The requests run one after another inside one coroutine, and the state is replaced only
     * after all six of them return.
     */
    fun fetchResources() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                val networks = getDebugItemUiState(AdDebugCategory.NETWORK)
                val formats = getDebugItemUiState(AdDebugCategory.FORMAT)
                val creativeTypes = getDebugItemUiState(AdDebugCategory.CREATIVE_TYPE)
                val layouts = getDebugItemUiState(AdDebugCategory.LAYOUT)
                val highEngagements = getDebugItemUiState(AdDebugCategory.HIGH_ENGAGEMENT)
                val placementIds = repository.fetchPlacementIds()

                _uiState.update {
                    AdDebugInfoUiState.AdDebugInfo(
                        placementIds = placementIds,
                        networks = networks,
                        formats = formats,
                        creativeTypes = creativeTypes,
                        layouts = layouts,
                        highEngagements = highEngagements
                    )
                }
            } catch (e: IOException) {
                // An IOException from any request skips the update, so the previous state stays in
                // place; other exceptions are not caught here.
                Logger.info("[Debugger] io exception thrown in fetchResources, error message: ${e.message ?: "io exception"}")
            }
        }
    }

    fun updateDebugInfo(category: AdDebugCategory, text: String) {
        val state = _uiState.value
        if (state is AdDebugInfoUiState.AdDebugInfo) {
            // Categories without a case here fall to the empty else branch and change nothing.
            when (category) {
                AdDebugCategory.FORMAT -> updateFormat(state, text)
                AdDebugCategory.CREATIVE_TYPE -> updateCreativeType(state, text)
                AdDebugCategory.NETWORK -> updateNetwork(state, text)
                AdDebugCategory.LAYOUT -> updateLayout(state, text)
                AdDebugCategory.HIGH_ENGAGEMENT -> updateHighEngagement(state, text)
                else -> {}
            }
        } else {
            Logger.info("[debugger] wrong state when updateDebugInfo. state = $state")
        }
    }
}
