/*
 * Renders a community feed as a pull-to-refresh staggered grid fed by CommunityListViewModel, and
 * measures how long each news item stays on screen. MultiTypeListView reads the view model's list
 * and flags as Compose state, then draws an optional header, the feed cards and the footers. Each
 * time the set of laid-out items changes, it reports the first visible index, logs impression
 * durations and asks for the next page near the end. visibleItemTimes records when each News
 * became visible: the scroll collector adds and removes entries, and a lifecycle observer flushes
 * them on stop and restarts their clocks on start. The two visibility helpers decide when an item
 * counts as seen, and openFeedItem starts the detail or video screen when a card is tapped.
 */
package com.renteto.feature.community.item

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.community.CommunityListViewModel
import com.renteto.feature.community.detail.CommunityDetailActivity
import com.renteto.feature.community.item.basicItem.LoadMoreErrorItem
import com.renteto.feature.video.stream.VideoStreamActivity
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import app.navigation.ActivityResultRouter
import app.source.SourcePage

/**
 * Lays out the feed and wires paging, refresh and impression tracking to viewModel; onScroll
 * receives the first visible grid index, or 0 when nothing is laid out, and fragmentVisible, when
 * given, decides whether items may start an impression.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MultiTypeListView(
    viewModel: CommunityListViewModel,
    context: Context,
    channel: Channel?,
    header: (@Composable () -> Unit)? = null,
    onScroll: ((Int) -> Unit)?,
    fragmentVisible: (() -> Boolean)? = null,
) {
    // items is read through its State delegate, so both the grid and the long-lived collector
    // below see the current list rather than the list from the first composition.
    val items by viewModel.items
    val state = rememberLazyStaggeredGridState()

    val isLoading by viewModel.isLoading.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val accountChange by viewModel.accountChange.collectAsState()
    val loadMoreError by viewModel.loadMoreError.collectAsState()
    val initLoadError by viewModel.initLoadError.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val scrollToTop by viewModel.shouldScrollToHeader.collectAsState()

    // Pull-to-refresh state
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { viewModel.onRefresh() }
    )
    // Largest height the grid has been measured at, in pixels; it serves as the viewport height
    // for the 90 percent visibility check and stays 0 until the first layout.
    var gridHeight by remember { mutableStateOf(0) }

    // Every card style other than "control" gets a single full-width column with no side padding;
    // "control" gets two columns with 5 dp padding.
    val columnCount = if (viewModel.communityCardStyle() != "control") {
        1
    } else {
        2
    }

    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val defaultFlingBehavior = ScrollableDefaults.flingBehavior()
    val flingBehavior = when (viewModel.communityCardStyle()) {
        "immersive" -> {
            // Remembered without keys, so the same fling behavior is reused for as long as this
            // composable stays in the composition.
            remember {
                SingleItemFlingBehavior(state, coroutineScope, density)
            }
        }

        else -> defaultFlingBehavior
    }

    // Scroll back to the top once a refresh has finished
    LaunchedEffect(isRefreshing) {
        // The effect also runs on first composition, so whenever isRefreshing is false at launch
        // the grid jumps to item 0.
        if (!isRefreshing) {
            coroutineScope.launch {
                state.scrollToItem(0)
            }
        }
    }

    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            // Scrolls only when there is content above the current position; clearing the flag
            // afterwards lets a later true value change the key and relaunch this effect.
            if (state.canScrollBackward) state.scrollToItem(0)
            viewModel.shouldScrollToHeader.value = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // The zIndex draws the indicator above the grid, which comes later in the Box.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier
                .align(Alignment.TopCenter)
                .zIndex(1f)
        )
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(columnCount),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = if (viewModel.communityCardStyle() != "control") 0.dp else 5.dp)
                // Remember the largest height the grid has been laid out with
                .onSizeChanged { gridHeight = maxOf(it.height, gridHeight) },
            state = state,
            verticalItemSpacing = 4.dp,
            flingBehavior = flingBehavior,
        ) {
            // Render header if provided
            if (header != null) {
                // Keying the header on accountChange gives it a new identity whenever that value
                // changes, so any state remembered inside the header is dropped and rebuilt.
                item(key = accountChange, span = StaggeredGridItemSpan.FullLine) {
                    header()
                }
            }

            // Directly render items from list
            itemsIndexed(
                items = items,
                key = { _, item -> item.docId },
            ) { _, item ->
                item.itemView(context) {
                    // Cards are keyed by docId, and Compose lazy layouts reject duplicate keys, so
                    // two items sharing a docId fail at layout. A tap opens the item, and channel
                    // is passed only to the community detail screen.
                    openFeedItem(item, context, channel)
                }
            }

            // Footers: loading indicator, load-more error and end of list
            if (isLoading && !isRefreshing) {
                item {
                    // Loading footer
                }
            }
            if (loadMoreError) {
                item {
                    // Tapping the retry footer asks the view model for the next page again; the
                    // automatic pagination check below is skipped while loadMoreError is true.
                    LoadMoreErrorItem { viewModel.loadMoreData() }
                }
            }
            if (!hasMore) {
                item {
                    // End-of-list footer
                }
            }
        }
    }

    // Track when items enter viewport
    val visibleItemTimes = remember { mutableStateMapOf<News, Long>() }

    // Detect reaching the end of grid for pagination
    LaunchedEffect(state) {
        // visibleItemTimes maps each News to the millisecond time it first passed the visibility
        // test. snapshotFlow emits whenever the list of laid-out items changes, for example on
        // scroll or when items are added. Each emission runs three steps in order: it reports the
        // first index, updates impressions and checks pagination.
        snapshotFlow { state.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                if (visibleItems.isEmpty()) {
                    onScroll?.invoke(0)
                } else {
                    // Notify the first visible index
                    onScroll?.invoke(visibleItems.first().index)
                }

                // Exceptions in impression tracking are swallowed so that the pagination check
                // below still runs for this emission.
                try {
                    val now = System.currentTimeMillis()
                    // Find items that have exited the viewport or left visibility
                    val disappearedItems = visibleItemTimes.keys.filter { news ->
                        visibleItems.none { itemInfo: LazyStaggeredGridItemInfo ->
                            val idx = if (header != null) itemInfo.index - 1 else itemInfo.index
                            // With a header, grid index 0 is the header, so grid index 4 maps to
                            // items[3], and footer indices past the list never match. An entry
                            // stays tracked while its item is laid out at all, even below the
                            // visibility threshold, and is dropped only once it leaves the layout.
                            idx >= 0 && idx < items.size && items[idx].news == news
                        }
                    }

                    disappearedItems.forEach { news ->
                        val startTime = visibleItemTimes[news]
                        if (startTime != null) {
                            // Logs the time on screen: tracked at 1000 and gone at 4500 gives 3500
                            // ms. Removing the entry makes a later return start a new impression.
                            viewModel.logImpressionNews(news, now - startTime)
                            visibleItemTimes.remove(news)
                        }
                    }

                    // Called on every emission after this round's durations are logged, even when
                    // nothing disappeared.
                    viewModel.fireImpression()

                    // Track new visible items
                    visibleItems.forEach { itemInfo: LazyStaggeredGridItemInfo ->
                        val itemIndex = if (header != null) itemInfo.index - 1 else itemInfo.index
                        // An index outside items (e.g. a footer or the header) is skipped, so later
                        // visible items still get a start time and the pagination check below runs.
                        if (itemIndex in items.indices) {

                            // Example with gridHeight 1000: a 400 px item at offset -50 shows 350
                            // px (87.5 percent) and fails, while at offset -30 it shows 370 px
                            // (92.5 percent) and passes.
                            var isFullyVisible: Boolean = isItemFullyVisible(90f, itemInfo, gridHeight.toFloat())
                            if (viewModel.communityCardStyle() == "immersive") {
                                // Immersive cards skip the percentage test, and only the card
                                // covering the top edge of the viewport counts; since immersive
                                // uses one column, that is at most one card.
                                isFullyVisible = isImmersiveCardVisible(itemInfo)
                            }

                            // While the host reports itself hidden, no new start times are
                            // recorded, and entries already tracked are left alone here.
                            fragmentVisible?.let { isFragmentVisible ->
                                isFullyVisible = isFullyVisible && isFragmentVisible()
                            }

                            if (isFullyVisible) {
                                val news = items[itemIndex].news
                                // Only the first sighting sets the time, so an item that stays
                                // visible across many emissions keeps its original start; items
                                // whose news is null are never tracked.
                                if (news != null && !visibleItemTimes.containsKey(news)) {
                                    visibleItemTimes[news] = now
                                }
                            }
                        } else {
                            // An item outside the content range is skipped
                            return@forEach
                        }
                    }
                } catch (e: Exception) {
                    // Safety net for impression tracking
                }

                // Scroll pagination logic
                if (visibleItems.isNotEmpty()) {
                    // Raw grid indices, which include the header and footers, are compared against
                    // items.size. With 20 items and no header, reaching index 17 triggers a load;
                    // with a header, index 17 is items[16], so loading starts one item earlier.
                    // With an empty list, any visible index passes, and the call repeats on each
                    // emission while the condition holds.
                    val lastVisibleItemIndex = visibleItems.maxOf { it.index }
                    if (hasMore && !loadMoreError && !initLoadError && lastVisibleItemIndex >= items.size - 3) {
                        viewModel.loadMoreData()
                    }
                }
            }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on context only, so the observer is registered again when context changes and removed
    // when this composable leaves the composition.
    DisposableEffect(context) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                try {
                    // Each tracked item is logged with the time from its start up to the stop.
                    val now = System.currentTimeMillis()
                    // Entries are logged and kept; their start times restart when the screen
                    // starts again.
                    visibleItemTimes.forEach { (news, startTime) ->
                        viewModel.logImpressionNews(news, now - startTime)
                    }
                    viewModel.fireImpression()
                } catch (e: Exception) {
                    // Safety net
                }
            } else if (event == Lifecycle.Event.ON_START) {
                // Items still tracked restart their timing from the moment the screen returns
                val now = System.currentTimeMillis()
                // The keys are copied before any writes so the map is not changed while its own
                // key view is being walked; resetting each start to now keeps the stopped period
                // out of that entry's next log.
                visibleItemTimes.keys.toList().forEach { news -> visibleItemTimes[news] = now }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

// Whether at least the given percentage of the item lies within the viewport
fun isItemFullyVisible(
    itemVisiblePercentThreshold: Float,
    itemInfo: LazyStaggeredGridItemInfo,
    viewportHeight: Float
): Boolean {
    // offset.y is negative when the item begins above the top of the viewport.
    val itemHeight: Int = itemInfo.size.height
    val itemStart: Int = itemInfo.offset.y
    val itemEnd: Int = itemStart + itemHeight
    val visibleStart: Float = max(0f, itemStart.toFloat())
    val visibleEnd: Float = min(viewportHeight, itemEnd.toFloat())
    // Negative when the item lies wholly outside the viewport, which yields a negative percentage
    // and false.
    val visiblePart: Float = visibleEnd - visibleStart
    // A Float is divided by the Int height; a zero height always fails, as 0/0 gives NaN and a
    // negative part gives negative infinity.
    val visibilityPercentage = visiblePart / itemHeight * 100
    return visibilityPercentage >= itemVisiblePercentThreshold
}

/**
 * True when the card begins at or above the viewport top and still reaches below it: offset -200
 * with height 800 ends at 600 and passes, offset 10 fails, and a card ending exactly at 0 fails.
 */
fun isImmersiveCardVisible(
    itemInfo: LazyStaggeredGridItemInfo
): Boolean {
    val itemStart: Int = itemInfo.offset.y
    val itemEnd: Int = itemStart + itemInfo.size.height
    return itemStart <= 0 && itemEnd > 0
}

// Function to open item detail
private fun openFeedItem(item: FeedItem, context: Context, channel: Channel?) {
    // Marked as read before any navigation; a ctype other than the two handled below is only
    // marked.
    item.markAsRead()
    if (item.ctype == "com_post") {
        // Always jump to detail activity for community posts
        val intent = CommunityDetailActivity.getCommunityDetailActivityIntent(
            context, item.docId, item.news?.log_meta, channel,
            null
        )
        val tempNews = item.news
        if (tempNews != null) {
            // Stores the full News in the shared cache, keyed by its docid, before the detail
            // screen starts.
            GlobalDataCache.sJumpNewsMap.put(tempNews.docid, tempNews)
        }
        // The result code is ignored, and whatever Intent comes back, possibly null, is passed to
        // updateBottomActions.
        ActivityResultRouter.INSTANCE.startForResult(context, intent, null, ActivityResultRouter.ResultCallback2 { _: Int, data: Intent? ->
            item.updateBottomActions(data)
        })
    } else if (item.ctype == "native_video") {
        val bundle = Bundle()
        bundle.putString("ugc_video_source", "community_list")
        bundle.putSerializable("action_source", SourcePage.COMMUNITY_LIST)
        bundle.putString("from", "community_list")
        bundle.putBoolean("launch_comment", false)
        bundle.putBoolean("self_ugc_video", false)
        // putSerializable requires News to be Serializable; a null news is stored as null.
        bundle.putSerializable("news", item.news)
        // Handles the result the same way as the community post branch.
        ActivityResultRouter.INSTANCE.startForResult(
            context,
            VideoStreamActivity.getIntent(context, item.docId, bundle),
            null,
            ActivityResultRouter.ResultCallback2 { _: Int, data: Intent? ->
                item.updateBottomActions(data)
            }
        )
    }
}
