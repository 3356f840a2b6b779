/*
 * On each page change, resets the search bar to the last query and searches the shown channel if
 * its results are still null.
 */
package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.pager.PagerState
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ResultsPageChannelCollector(
    private val viewModel: MagicSearchViewModel,
    private val searchChannels: ArrayList<Channel>,
    private val pagerState: PagerState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.searchBarInputText.value = viewModel.lastQuery
        // getValue throws NoSuchElementException if this channel id has no entry in
        // searchResultsMap.
        val type = searchChannels[pagerState.currentPage].id
        val key: String = type
        val value1 = viewModel.searchResultsMap.getValue(key)
        val result: List<News>? = (value1 as StateFlow<*>).value as List<News>?
        // Search a newly shown tab once, except for the tabs that are filled elsewhere.
        if (type != "all" && type != "local_gpt" && result == null) {
            viewModel.search(type = type)
        }
    }
}
