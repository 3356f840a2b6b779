package com.renteto.feature.search.magic.ui

import com.renteto.data.News
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the last visible grid index, or null, and asks for the next page of video results.
 */
class VideoTabPageCollector(
    private val results: List<News>,
    private val viewModel: MagicSearchViewModel,
    private val type: String
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Load more once the last visible index reaches the end of the results.
        if ((value ?: 0) >= results.lastIndex) {
            viewModel.search(type = type)
        }
    }
}
