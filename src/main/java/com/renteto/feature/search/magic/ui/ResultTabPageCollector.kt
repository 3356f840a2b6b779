package com.renteto.feature.search.magic.ui

import com.renteto.data.News
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the last visible item index, or null when nothing is visible, and asks for the next
 * page of this tab's results.
 */
class ResultTabPageCollector(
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
