package com.renteto.feature.search.magic.ui

import L0.V_2
import androidx.compose.runtime.snapshotFlow
import com.renteto.data.channel.Channel
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Collects the current pager page as a flow and runs the channel collector on each change until
 * cancelled.
 */
suspend fun runResultsPageScreenEffect(
    pagerState: V_2,
    viewModel: MagicSearchViewModel,
    searchChannels: ArrayList<Channel>
) {
    // snapshotFlow emits only when the read value changes, so the same page does not search twice.
    val flow: Flow<Int> = snapshotFlow { pagerState.f() }
    flow.collect(
        ResultsPageChannelCollector(
            viewModel,
            searchChannels,
            pagerState
        )
    )
}
