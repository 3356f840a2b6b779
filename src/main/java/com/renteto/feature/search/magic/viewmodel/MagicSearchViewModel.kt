/*
 * Runs the search screen's state: it loads trending topics, recent searches, assistant options and
 * typed-text suggestions when created, then fetches paged results per channel type into per-type
 * state flows. search is the single entry point for both a new query (non-null query, which resets
 * every tab) and loading more or another tab for the last query (null query). Offsets and
 * impression ids are kept per type and fed back into the next request, so calls for one type must
 * follow the previous page's response. updateSearchChannel rebuilds all per-channel maps from the
 * channel cache, dropping earlier results.
 */
package com.renteto.feature.search.magic.viewmodel

import config.AppConfig
import androidx.navigation.NavController
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.ads.EventParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flags.AdFeatureFlag
import com.renteto.data.News
import com.renteto.data.card.SocialProfileCard
import com.renteto.data.channel.Channel
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.feature.home.util.navigateSingleTask
import com.renteto.feature.nia.data.AssistantOption
import com.renteto.feature.nia.data.repository.NiaApiService
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.feature.search.magic.Destination
import com.renteto.feature.search.magic.database.entities.RecentSearch
import com.renteto.feature.search.magic.model.SearchListResponse
import com.renteto.feature.search.magic.model.Suggestion
import com.renteto.feature.search.magic.repository.SearchRepository
import com.renteto.feature.search.magic.repository.TrendingAndSuggestionRepository
import java.util.UUID
import app.coroutine.launchWithErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import config.RemoteConfig
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import tracking.EventTracker

public final class MagicSearchViewModel(
    private val trendingAndSuggestionRepository: TrendingAndSuggestionRepository,
    private val searchRepository: SearchRepository,
) : ViewModel() {
    /**
     * Set true only when a new query's request fails on the network, and back to false on any
     * successful page.
     */
    val isOffline: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    val searchBarInputText: MutableStateFlow<String> = MutableStateFlow(value = "")

    /**
     * Last non-null query given to search; paging and tab loads reuse it, and suggestions are not
     * fetched while the input equals it.
     */
    var lastQuery = ""
    var searchSource: String = ""
    /**
     * Read only when logging the result-page event in searchAndNavigate.
     */
    var searchSessionId: String? = null

    val trendingItems: StateFlow<List<Topic>> = trendingAndSuggestionRepository.trendingItems
    val suggestionItems: StateFlow<List<Suggestion>> =
        trendingAndSuggestionRepository.suggestionsResults

    private val _recentSearches = MutableStateFlow<List<RecentSearch>>(value = emptyList())
    val recentSearches: StateFlow<List<RecentSearch>> = _recentSearches

    /**
     * One results flow per search channel id, null meaning not loaded yet; search may add entries,
     * which works because associate builds a LinkedHashMap.
     */
    private var _searchResultsMap: Map<String, MutableStateFlow<List<News>?>> =
        ChannelCacheManager.getInstance().searchChannels.associate { channel ->
            channel.id to MutableStateFlow<List<News>?>(value = null)
        }

    /**
     * mapValues builds a separate read-only map, so it is rebuilt whenever _searchResultsMap is
     * replaced, as updateSearchChannel does.
     */
    var searchResultsMap = _searchResultsMap.mapValues { it.value.asStateFlow() }

    // Store impression id for each channel
    var impressionIdMap: MutableMap<String, String> =
        ChannelCacheManager.getInstance().searchChannels.associate { channel ->
            channel.id to ""
        }.toMutableMap()
    /**
     * Offset to request next for each channel, taken from the last successful response and reset
     * to 0 on a new query.
     */
    var offsetMap: MutableMap<String, Int> =
        ChannelCacheManager.getInstance().searchChannels.associate { channel ->
            channel.id to 0
        }.toMutableMap()

    /**
     * Shared by every collectCheckedViewEvent call; keyed by News, so a repeated view of the same
     * item overwrites its timestamp.
     */
    private val checkedViewEvents = HashMap<News, Long>()
    var carousel: Topic? = null

    var searchChannel: ArrayList<Channel> = ArrayList()

    val allChannel = Channel(
        null,
        "search_all",
        null
    )

    val newsChannel = Channel(
        null,
        "search_news",
        null
    )

    val videoChannel = Channel(
        null,
        "search_video",
        null
    )

    init {
        // Each loader launches its own coroutine, so these run concurrently and their order here
        // does not matter.
        fetchTrendingItems()
        fetchRecentSearches()
        collectSuggestions()
        val trendingFlag = AdFeatureFlag.NIA_TRENDING
        if (RemoteConfig.isEnabled(trendingFlag.key, trendingFlag.defaultValue) && !AppConfig.isRestricted()) {
            getNBotTrendingList()
        }
    }

    private val _nbotTrendingOptions =
        MutableStateFlow<List<AssistantOption>>(emptyList())
    val nbotTrendingOptions: StateFlow<List<AssistantOption>> =
        _nbotTrendingOptions.asStateFlow()

    /**
     * Keeps at most the first three options; an empty response leaves the previous list in place.
     */
    fun getNBotTrendingList() {
        // Errors are ignored
        viewModelScope.launchWithErrorHandler({ }) {
            val service = NiaApiService.getService()
            val response = service.getNiaOptions("search")

            if (response.options.isNotEmpty()) {
                _nbotTrendingOptions.value =
                    response.options.take(3)
            }
        }
    }

    private fun collectSuggestions() {
        viewModelScope.launchWithErrorHandler {
            searchBarInputText
                .collectLatest { query ->
                    if (query.isBlank() || query == lastQuery) {
                        return@collectLatest
                    }
                    trendingAndSuggestionRepository.fetchSuggestions(query)
                }
        }
    }

    private fun fetchRecentSearches() {
        viewModelScope.launchWithErrorHandler {
            _recentSearches.value = searchRepository.getRecentSearches()
        }
    }

    private fun fetchTrendingItems() {
        viewModelScope.launchWithErrorHandler {
            trendingAndSuggestionRepository.fetchTrendingItems()
        }
    }

    /**
     * Maps a tab type to one of the three fixed Channel objects; any other type, or null, gives
     * null.
     */
    private fun getChannel(type: String?): Channel? = when (type) {
        "all" -> allChannel
        "news" -> newsChannel
        "video" -> videoChannel
        else -> null
    }

    /**
     * The list is reread only after the delete finishes, since both run in order in one coroutine.
     */
    fun deleteRecentSearchAndRefresh(search: RecentSearch) {
        viewModelScope.launch {
            searchRepository.deleteSearch(search)
            fetchRecentSearches()
        }
    }

    fun collectCheckedViewEvent(
        event: SharedFlow<Any>,
        lazyListState: LazyListState?,
        lazyGridState: LazyGridState?,
        results: List<News>,
        type: String?
    ) {
        viewModelScope.launch {
            // Each event is expected to be a Pair of doc id and a numeric timestamp; other values
            // are ignored.
            event.collect { item ->
                if (item is Pair<*, *>) {
                    val docId: String? = item.first as String?
                    val timestamp: Long = (item.second as Number).toLong()

                    val itemToAdd = results.find { news: News ->
                        news.docid == docId
                    }
                    if (itemToAdd != null) {
                        val idx = results.indexOf(itemToAdd)
                        // Only items at or after the first visible one count as viewed
                        val isVisible: Boolean = if (lazyListState != null) {
                            // With no visible items the first index counts as 0. For example, if
                            // the first visible index is 4, an item at index 2 is skipped and one
                            // at index 6 is recorded.
                            idx >= (lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
                                ?: 0)
                        } else if (lazyGridState != null) {
                            idx >= (lazyGridState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
                                ?: 0)
                        } else {
                            false
                        }

                        if (isVisible) {
                            checkedViewEvents[itemToAdd] = timestamp
                            // The whole accumulated map is passed with false on each new view; the
                            // completion handler below passes it once more with true when the
                            // collection ends.
                            EventTracker.track(
                                checkedViewEvents,
                                getChannel(type),
                                false
                            )
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            EventTracker.track(checkedViewEvents, getChannel(type), true)
        }
    }

    fun search(
        query: String? = null,
        type: String = "all",
        searchSource: String? = null,
        onSuccess: ((impid: String?, qid: String) -> Unit)? = null
    ): Boolean {
        // A non-null query marks a new search; null means the next page or another tab of
        // lastQuery.
        val isFirstQuery = query != null
        if (query != null) {
            lastQuery = query
        }

        // The stored source changes only when a non-empty different value is given, so paging
        // calls without a source keep the previous one.
        if (this.searchSource != searchSource) {
            if (searchSource != null && searchSource.isNotEmpty()) {
                this.searchSource = searchSource
            }
        }
        // Returns false without requesting anything when there is no query yet; true only means
        // the request was launched.
        if (lastQuery.isBlank()) {
            return false
        }
        val flow: MutableStateFlow<List<News>?>
        if (_searchResultsMap.containsKey(type)) {
            flow = _searchResultsMap.getValue(type)
        } else {
            // Create new state flow for the channel
            (_searchResultsMap as LinkedHashMap<String, MutableStateFlow<List<News>?>>)[type] =
                MutableStateFlow<List<News>?>(value = null)
            flow = _searchResultsMap.getValue(type)
        }

        var offset = 0
        viewModelScope.launchWithErrorHandler {
            if (isFirstQuery) {
                // A new query clears every tab to null, so each tab reloads via onTabSelected, and
                // offsets restart at 0.
                _searchResultsMap.forEach { (_, state) -> state.value = null }
                offsetMap.clear()
                searchBarInputText.value = lastQuery
                offset = 0
            } else {
                // A type with no stored offset starts at 0. For example, after the first news page
                // returns offset 10, the next call with type news requests from 10.
                offset = offsetMap[type] ?: 0
            }

            val qid = UUID.randomUUID().toString()
            // Requests pages of 10; the qid is fresh for every call and is handed to onSuccess.
            searchRepository.search(
                lastQuery,
                type,
                qid,
                isFirstQuery,
                this@MagicSearchViewModel.searchSource,
                offset,
                10
            ).collect { data: SearchListResponse ->
                when (data) {
                    is SearchListResponse.Success -> {
                        isOffline.value = false
                        // Example of the merge below: shown [a, b] and returned [b, c] give [a, b,
                        // c].
                        val currentResult = flow.value ?: emptyList()
                        val newResult =
                            data.result ?: emptyList<News>()
                        // New results are appended, so when a document already shown arrives again,
                        // the copy already shown is kept and the newly returned one is dropped.
                        val allowedDocIds = (currentResult + newResult)
                        val seen = HashSet<String?>(allowedDocIds.size)
                        // Drop duplicates, keyed by media id for profile cards and doc id otherwise
                        flow.value = allowedDocIds.filter { news: News ->
                            val card = news.card
                            val mediaId = if (card is SocialProfileCard) {
                                card.data.mediaId
                            } else {
                                news.docid
                            }
                            // seen.add returns true only the first time an id is added, so the
                            // filter keeps one item per id; profile cards are keyed by media id,
                            // so two cards for the same profile collapse into one.
                            seen.add(mediaId)
                        }
                        data.impid?.let {
                            impressionIdMap[type] = it
                        }
                        // The response's offset, not a local count, decides where the next page
                        // starts.
                        data.offset?.let {
                            offsetMap[type] = it.toInt()
                        }
                        onSuccess?.invoke(data.impid, qid)
                    }

                    SearchListResponse.NetworkError -> {
                        // A failed page load for an existing query leaves the results and offline
                        // flag as they were.
                        if (isFirstQuery) {
                            isOffline.value = true
                        }
                    }
                }
            }
            // Runs after the result flow finishes collecting, so recent searches are reread once
            // the new query's request is done.
            if (isFirstQuery) {
                fetchRecentSearches()
            }
        }
        return true
    }

    /**
     * The pager settled on the tab [type]: its results are fetched for the last query unless the
     * tab has them already (null means not loaded yet).
     */
    fun onTabSelected(type: String) {
        if (searchResultsMap[type]?.value == null) {
            search(type = type)
        }
    }

    fun searchAndNavigate(
        query: String,
        sugId: String? = null,
        source: String,
        searchSource: String,
        navController: NavController?
    ) {
        // Navigation happens before the search is launched, so the results screen opens while
        // results still load in the all tab.
        navController?.navigateSingleTask(Destination.RESULTS.route)
        search(query, searchSource = searchSource) { impId, qid ->
            val params = EventParams.of("search_source", source, "qid", qid)
            params.addProperty("sug_id", sugId)
            params.addProperty("impid", impId)
            params.addProperty("search_session_id", searchSessionId)
            EventRouter.logEventWithDefaults(
                TrackingEvent2.SEARCH_RESULT_ALL_TAB_PAGE_ENTER,
                params
            )
        }
    }

    fun updateSearchChannel(): Boolean {
        // Emptiness is checked before the lists are replaced; the return value is true only when
        // the cache had channels.
        val dataIsEmpty = ChannelCacheManager.getInstance().searchChannels?.isEmpty() ?: true
        searchChannel.clear()
        searchChannel.addAll(ChannelCacheManager.getInstance().searchChannels)
        // Replaces all per-channel state with fresh entries, so previously loaded results, offsets
        // and impression ids are dropped.
        _searchResultsMap = searchChannel.associate { channel ->
            channel.id to MutableStateFlow<List<News>?>(value = null)
        }
        searchResultsMap = _searchResultsMap.mapValues { it.value.asStateFlow() }
        offsetMap = searchChannel.associate { channel ->
            channel.id to 0
        }.toMutableMap()
        impressionIdMap = searchChannel.associate { channel ->
            channel.id to ""
        }.toMutableMap()

        return !dataIsEmpty
    }
}
