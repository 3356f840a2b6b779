package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.renteto.data.channel.Channel
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Suspends for as long as its coroutine runs, passing each pager page change to
 * ResultsPageChannelCollector.
 */
suspend fun runResultsPageScreenEffect(
    pagerState: PagerState,
    viewModel: MagicSearchViewModel,
    searchChannels: ArrayList<Channel>
) {
    // snapshotFlow emits the current page at once and then only when it changes.
    val flow: Flow<Int> = snapshotFlow { pagerState.currentPage }
    flow.collect(
        ResultsPageChannelCollector(
            viewModel,
            searchChannels,
            pagerState
        )
    )
}
