/*
 * Renders the in-tab drama grid and times how long its header card stays on screen, so that an
 * impression is reported once per viewing. The view model supplies the paged dramas and a header
 * flow. When a header exists, it leads the grid under the key "header", which lets
 * headerVisibleFraction find it. A snapshotFlow of that fraction drives four remembered values:
 * time spent at least 60% visible adds up, and vm.onHeaderImpression fires at 500 ms. After a
 * report, the header must stay under 10% visible for 1200 ms before it can be counted again. The
 * refresh state is drawn over the grid, and the append state appears in a footer.
 */
package com.renteto.feature.minidrama.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.renteto.feature.minidrama.data.DramaItem
import com.renteto.feature.minidrama.viewmodel.DramaViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * MiniDrama in-tab grid with a header card spanning all 3 columns above the drama items.
 */
@Composable
fun MiniDramaTabScreen(vm: DramaViewModel) {
    val paging = vm.dramas.collectAsLazyPagingItems()
    // Reading the StateFlow through collectAsState recomposes the screen when the header changes,
    // which also re-keys the remembered timing values below.
    val header = vm.headerCard.collectAsState().value
    val gridState = rememberLazyGridState()
    val context = LocalContext.current

    // Reset all state whenever the header changes.
    var headerLogged by remember(header) { mutableStateOf(false) }
    // Sum of the finished visible spells. For example, a spell of 300 ms, a scroll away, then 250
    // ms gives 550.
    var visibleAccumulatedMs by remember(header) { mutableStateOf(0L) }
    // Start time of the current spell at or above VIS_FRAC_THRESHOLD; null while no such spell is
    // open.
    var lastVisibleEnterAt by remember(header) { mutableStateOf<Long?>(null) }
    // Set only after a report, when the fraction first drops below NOT_VISIBLE_FRAC; it times how
    // long the header has been hidden.
    var notVisibleSince by remember(header) { mutableStateOf<Long?>(null) }

    // Keyed on Unit, so the header refresh runs once each time the screen enters composition.
    LaunchedEffect(Unit) { vm.refreshHeader() }

    // Restarts when the header or the grid state changes. The effect also clears the four values
    // itself, so every run starts from zero.
    LaunchedEffect(gridState, header) {
        headerLogged = false
        visibleAccumulatedMs = 0L
        lastVisibleEnterAt = null
        notVisibleSince = null
        // With no header there is nothing to time, so the fraction flow is not collected.
        if (header == null) return@LaunchedEffect
        // snapshotFlow re-reads the layout info after each scroll or layout pass.
        // distinctUntilChanged drops repeats, so a header resting at 1.0 or fully off at 0.0 emits
        // nothing further.
        snapshotFlow { headerVisibleFraction(gridState) }
            .distinctUntilChanged()
            .collectLatest { fraction ->
                val now = System.currentTimeMillis()
                // Re-arming is checked only on emissions, so it needs a later fraction that is
                // still under 0.10. Example: the header is hidden at t=1000 and comes back at
                // t=3000 with a first fraction of 0.05; since 2000 ≥ 1200, the state is cleared
                // and the header can be reported again.
                if (headerLogged) {
                    if (fraction < NOT_VISIBLE_FRAC) {
                        if (notVisibleSince == null) notVisibleSince = now
                        if (now - (notVisibleSince ?: now) >= REARM_NOT_VISIBLE_MS) {
                            headerLogged = false
                            visibleAccumulatedMs = 0L
                            lastVisibleEnterAt = null
                            notVisibleSince = null
                        }
                    } else {
                        // A fraction between 0.10 and 0.60 clears the hidden timer, but it does
                        // not count toward the dwell either.
                        notVisibleSince = null
                    }
                }
                // Opening a spell keeps its first start time; later visible fractions do not move
                // it.
                if (fraction >= VIS_FRAC_THRESHOLD) {
                    if (lastVisibleEnterAt == null) lastVisibleEnterAt = now
                } else if (lastVisibleEnterAt != null) {
                    // Closing a spell adds its length. A spell entered at 1000 and left at 1300
                    // adds 300.
                    visibleAccumulatedMs += now - lastVisibleEnterAt!!
                    lastVisibleEnterAt = null
                }
                // Dwell so far, including the open spell. With 300 accumulated and a spell entered
                // at 2000, an emission at 2250 gives 550.
                val current = if (lastVisibleEnterAt != null) {
                    visibleAccumulatedMs + (now - lastVisibleEnterAt!!)
                } else visibleAccumulatedMs
                // With the numbers above, 550 ≥ 500, so the header is reported with a dwell of
                // 550.
                if (!headerLogged && current >= DWELL_MS_THRESHOLD) {
                    vm.onHeaderImpression(header!!, current)
                    headerLogged = true
                } else if (!headerLogged && lastVisibleEnterAt != null) {
                    // While the header stays visible, wait out the remaining dwell; a new
                    // fraction cancels this wait through collectLatest.
                    delay(DWELL_MS_THRESHOLD - current)
                    // The dwell is recomputed after the wait. With 300 accumulated and a spell
                    // entered at 2000, the wait is 200 ms and the reported dwell is about 500.
                    val dwell = visibleAccumulatedMs + (System.currentTimeMillis() - lastVisibleEnterAt!!)
                    vm.onHeaderImpression(header!!, dwell)
                    headerLogged = true
                }
            }
    }

    Scaffold { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Shares gridState with the effect above, so the fractions measured are those of this
            // grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp),
                state = gridState,
                contentPadding = PaddingValues(0.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Uses key="header" so headerVisibleFraction can locate it in the lazy grid.
                if (header != null) {
                    // Spans all three columns. The "header" key must match the key searched for in
                    // headerVisibleFraction.
                    item(key = "header", span = { GridItemSpan(maxLineSpan) }) {
                        AndroidHeaderCard(header!!)
                    }
                }

                // A full-span spacer of zero height that starts the drama items on a new row.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Spacer(Modifier.height(0.dp))
                }

                // Unlike the explore grid, these items have no keys, so cells are tracked by
                // position only.
                items(paging.itemCount) { idx ->
                    paging[idx]?.let { item ->
                        DramaGridItem(item = item, onClick = { vm.onDramaClickInTabGrid(item, context) })
                    }
                }

                // An 8dp gap between the last row of dramas and the footer.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Spacer(Modifier.height(8.dp))
                }

                // The footer is the last full-span item, so the append state always appears after
                // the final row.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    PagingFooter(paging)
                }
            }

            // The overlay fills the whole Box and sits above the grid; it follows only the refresh
            // state.
            when (paging.loadState.refresh) {
                is LoadState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) { CircularProgressIndicator() }
                }
                is LoadState.Error -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("Failed to load data")
                            Spacer(Modifier.height(8.dp))
                            Button(onClick = { paging.retry() }) { Text("Retry") }
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}

/**
 * Shows the append state under the grid: a spinner while the next page loads, a text Retry button
 * if that load failed, and nothing otherwise.
 */
@Composable
private fun PagingFooter(
    paging: LazyPagingItems<DramaItem>,
) {
    when (paging.loadState.append) {
        is LoadState.Loading -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) { CircularProgressIndicator() }
        }
        is LoadState.Error -> {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) { TextButton(onClick = { paging.retry() }) { Text("Retry") } }
        }
        else -> Unit
    }
}

/**
 * Visible share of the header's height, from 0 to 1. Example: a viewport from 0 to 1000 and a
 * header at offset -150 with height 300 clip to 0..150, which gives 150/300 = 0.5. A header
 * outside the visible items, or one with zero height, returns 0 before any division.
 */
private fun headerVisibleFraction(state: androidx.compose.foundation.lazy.grid.LazyGridState): Float {
    val info = state.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "header" }
        ?: return 0f
    val viewportStart = state.layoutInfo.viewportStartOffset
    val viewportEnd = state.layoutInfo.viewportEndOffset
    val itemStart = info.offset.y
    val itemEnd = info.offset.y + info.size.height
    val clippedStart = kotlin.math.max(itemStart, viewportStart)
    val clippedEnd = kotlin.math.min(itemEnd, viewportEnd)
    val visiblePx = (clippedEnd - clippedStart).coerceAtLeast(0)
    if (visiblePx <= 0) return 0f
    return (visiblePx.toFloat() / info.size.height.toFloat()).coerceIn(0f, 1f)
}

// Header impression thresholds: visible fraction, dwell time, and re-arm delay once hidden.
private const val VIS_FRAC_THRESHOLD = 0.60f
/**
 * Fractions between this value and VIS_FRAC_THRESHOLD neither add dwell nor count as hidden.
 */
private const val NOT_VISIBLE_FRAC = 0.10f
private const val DWELL_MS_THRESHOLD = 500L
private const val REARM_NOT_VISIBLE_MS = 1200L

/**
 * A 40dp blank cell for use as lazy grid item content.
 */
internal val spacerLambda: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(40.dp))
}

/**
 * Full-width bold 18sp title in the current content color, with 8dp above and below.
 */
internal val mostTrendingHeaderLambda: @Composable LazyGridItemScope.() -> Unit = {
    val textColor = LocalContentColor.current
    val fontSize = 18.sp
    Text(
        text = "Most Trending",
        modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 0.dp, vertical = 8.dp),
        color = textColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Takes a RowScope receiver, so it must be used as the content of a Row.
 */
internal val tabErrorTextLambda: @Composable RowScope.() -> Unit = {
    Text("Error loading, please try again")
}

internal val tabRetryButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Retry")
}
