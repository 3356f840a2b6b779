package com.renteto.feature.search.magic.ui

import L0.V_2
import Sg.Q_2
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Reacts to the shown pager page: restores the search bar text and loads the tab's results if it
 * has none yet.
 */
class ResultsPageChannelCollector(
    private val viewModel: MagicSearchViewModel,
    private val searchChannels: ArrayList<Channel>,
    private val pagerState: V_2
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Resets the search bar input to the last query whenever the page changes.
        viewModel.searchBarInputText.value = viewModel.lastQuery
        val type = searchChannels[pagerState.f()].id
        val key: String = type
        val value1 = Q_2.f(key, viewModel.searchResultsMap)
        // A null value means this tab has never been searched; an empty list means it was searched
        // with no results.
        val result: List<News>? = (value1 as StateFlow<*>).value as List<News>?
        // Search a newly shown tab once, except for the tabs that are filled elsewhere.
        if (type != "all" && type != "local_gpt" && result == null) {
            viewModel.search(type = type)
        }
    }
}
