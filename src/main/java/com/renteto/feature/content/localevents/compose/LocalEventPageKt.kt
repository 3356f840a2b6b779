/*
 * Renders a pull-to-refresh scrolling page of events: an optional popular-events module, a row of
 * tabs with a filter button, then the local event list, which loads further pages as it scrolls.
 * Data comes in through two view-model LiveData results observed as Compose state. User actions
 * (pulling to refresh, tapping a tab, closing the filter sheet, reaching the list footer) call
 * back into the view model to fetch again, and the new results recompose the page. The selected
 * tab is kept both in viewModel.tabIndex and in a local remembered copy, and the code writes both
 * together; -1 means a filter is active and no tab is highlighted.
 */
package com.renteto.feature.content.localevents.compose

import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.localevents.LocalEventFilterBottomFragment
import com.renteto.feature.content.localevents.LocalEventsViewModel
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import events.v1.Events
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LocalEventsPage(
    viewModel: LocalEventsViewModel,
    onScroll: () -> Unit
) {
    val context = LocalContext.current
    // observeAsState().value is null until each LiveData holds a value, so both results are
    // null-checked before they are used below.
    val popularEventResp = viewModel.livePopularEventResult.observeAsState().value
    val localEventList = viewModel.liveLocalEventListResult.observeAsState().value
    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        // snapshotFlow emits whenever the list's layoutInfo changes, which includes every scroll
        // step, so onScroll is called many times per gesture, not once. The effect is keyed on
        // listState, so it starts once and keeps collecting.
        snapshotFlow { listState.layoutInfo }.collect{
            onScroll.invoke()
        }
    }
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The refresh lambda sets refreshing to true, issues the three fetches, then sets it back to
    // false as soon as those calls return. The indicator therefore stays up only while the calls
    // themselves run.
    val pullRefreshState = rememberPullRefreshState(refreshing, {
        scope.launch {
            refreshing = true
            viewModel.fetchPopularEventList {}
            viewModel.fetchLocalEventList {}
            viewModel.fetchCategory()
            refreshing = false
        }
    })
    Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(colorResource(2131100278)),
            state = listState
        ) {
            // The popular module is added only when a response exists and its eventsList is
            // neither null nor empty; otherwise the list starts directly with the tab row.
            if (popularEventResp != null && !popularEventResp.eventsList.isNullOrEmpty()) {
                item {
                    LocalEventModuleCardView(popularEventResp.eventsList, popularEventResp.title)
                }
            }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The local index is taken from viewModel.tabIndex only when this item is
                    // first composed. After that, the two values stay in step only because every
                    // write below updates both.
                    var tabSelectIndex by remember { mutableIntStateOf(viewModel.tabIndex) }
                    LazyRow(modifier = Modifier.weight(1f)) {
                        val tabList = viewModel.tabList
                        // Spacing works out to 16dp before the first tab, 8dp between tabs and
                        // 16dp after the last. For three tabs this gives 16, tab, 8, tab, 8, tab,
                        // 16.
                        itemsIndexed(tabList) { index, tab: TabName ->
                            Spacer(
                                modifier = Modifier.width(if (index == 0) 16.dp else 8.dp)
                            )
                            SelectItem(
                                selected = index == tabSelectIndex,
                                itemText = stringResource(tab.nameRes)
                            ) {
                                // Tapping the tab that is already selected does nothing. Switching
                                // tabs clears the filter, so a tab selection and an active filter
                                // never apply at the same time.
                                if (index != tabSelectIndex) {
                                    viewModel.tabIndex = index
                                    tabSelectIndex = index
                                    viewModel.clearFilter()
                                    viewModel.fetchLocalEventList {}
                                }
                            }
                            if (index == viewModel.tabList.lastIndex) {
                                Spacer(
                                    modifier = Modifier.width(16.dp)
                                )
                            }
                        }
                    }
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        Row(
                            modifier = Modifier
                                .padding(3.dp)
                                .height(32.dp)
                                .border(1.dp, colorResource(2131099951), RoundedCornerShape(50))
                                .noRippleClickable {
                                    // Walk up the context chain to find the hosting activity
                                    var ctx = context
                                    // Unwraps the ContextWrapper chain until it reaches an
                                    // AppCompatActivity, whose supportFragmentManager is needed to
                                    // show the filter sheet. If the chain ends without one, the
                                    // exception below is thrown.
                                    while (ctx is ContextWrapper) {
                                        if (ctx is AppCompatActivity) {
                                            // This callback runs when the filter sheet reports
                                            // back. A positive filterNumber deselects every tab
                                            // (-1) and fetches with the flag set to true. Zero
                                            // restores tab 0, clears the filter and fetches
                                            // normally.
                                            LocalEventFilterBottomFragment.show(ctx.supportFragmentManager) {
                                                if (viewModel.filterNumber > 0) {
                                                    viewModel.tabIndex = -1
                                                    tabSelectIndex = -1
                                                    viewModel.fetchLocalEventList(true) {}
                                                } else {
                                                    viewModel.tabIndex = 0
                                                    tabSelectIndex = 0
                                                    viewModel.clearFilter()
                                                    viewModel.fetchLocalEventList {}
                                                }
                                            }
                                            return@noRippleClickable
                                        }
                                        ctx = ctx.baseContext
                                    }
                                    throw IllegalStateException("Permissions should be called in the context of an Activity")
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painterResource(2131231860),
                                null,
                                Modifier.padding(horizontal = 16.dp, vertical = 6.dp).size(16.dp),
                                tint = colorResource(2131101614)
                            )
                        }
                        // The badge appears at the button's top-end corner only when filterNumber
                        // is positive; for example, 2 active filters shows "2".
                        val filterNumber = viewModel.filterNumber
                        if (filterNumber > 0) {
                            Box(modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(17.dp)
                                .background(colorResource(2131101614), CircleShape)) {
                                NBUIFontText(
                                    filterNumber.toString(),
                                    2132083160,
                                    Modifier.align(Alignment.Center),
                                    2131101630
                                )
                            }
                        }
                    }
                }
            }
            // Events are listed with their position index. When the result is missing or empty,
            // only the empty placeholder item below is added.
            if (localEventList != null && !localEventList.eventsList.isNullOrEmpty()) {
                itemsIndexed(localEventList.eventsList) { index, event: Events.Event ->
                    LocalEventListCardView(event, index)
                }
                if (localEventList.hasMore) {
                    // A lazy list composes this footer only when it comes near the viewport. Its
                    // LaunchedEffect(Unit) therefore requests the next page, starting from the
                    // current offset, once the user scrolls to the end.
                    item {
                        // Load the next page once the footer item is composed
                        LaunchedEffect(Unit) {
                            viewModel.fetchLocalEventList(offset = localEventList.offset) {}
                        }
                    }
                } else {
                    // When hasMore is false, an empty item stands in for the footer, so no further
                    // page is requested.
                    item {

                    }
                }
            } else {
                item {

                }
            }
        }
        // The indicator is drawn over the list at the top centre. It follows the same refreshing
        // flag and pullRefreshState that the pullRefresh modifier on the Box uses.
        PullRefreshIndicator(
            refreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            backgroundColor = colorResource(2131101614),
            contentColor = colorResource(2131101630)
        )
    }
}
