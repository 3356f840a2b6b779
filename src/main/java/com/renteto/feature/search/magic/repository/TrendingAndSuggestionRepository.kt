/*
 * Fetches query completions and trending topics from the search service and exposes them as
 * read-only StateFlows that start as empty lists. Before publishing, each fetch copies the
 * response-level impId onto every item it returned. Trending topics are first stored in
 * GlobalDataCache, and the emitted list is read back from that cache. A null response or a null
 * item list leaves the current flow value unchanged.
 */
package com.renteto.feature.search.magic.repository

import com.renteto.data.GlobalDataCache
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.feature.search.magic.SearchService
import com.renteto.feature.search.magic.model.Suggestion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TrendingAndSuggestionRepository {

    private val _trendingItems = MutableStateFlow<List<Topic>>(emptyList())
    val trendingItems: StateFlow<List<Topic>> = _trendingItems.asStateFlow()

    private val _suggestionsResults = MutableStateFlow<List<Suggestion>>(emptyList())
    val suggestionsResults: StateFlow<List<Suggestion>> = _suggestionsResults.asStateFlow()
    private  val TAG = "TrendingAndSuggestionRepository"
    suspend fun fetchSuggestions(query: String) {
        val queryCompletion = SearchService.getService().getQueryCompletion(query)
        queryCompletion?.run {
            suggestions?.let {
                suggestions.forEach { it.impId = this.impId }
                _suggestionsResults.emit(it.map { suggestion -> suggestion })
            }
        }
    }

    suspend fun fetchTrendingItems() {
        val querySuggestionResponse =
            SearchService.getService().getQuerySuggestion()
        querySuggestionResponse?.let {
            it.queries?.let { suggestions ->
                for ( suggestion in suggestions){
                    // Null entries are skipped when impid is set, but they stay in the list that
                    // is cached and emitted.
                    suggestion?.let {
                        suggestion.impid = querySuggestionResponse.impid
                    }
                }
                GlobalDataCache.getInstance().setTrendingList(suggestions)
                _trendingItems.emit(GlobalDataCache.getInstance().trendingList.map { topic -> topic })
            }
        }
    }
}
