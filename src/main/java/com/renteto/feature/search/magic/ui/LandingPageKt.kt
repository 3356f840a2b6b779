/*
 * Builds the search landing screen in Compose: an optional carousel query line, a recent-searches
 * list and two trending lists, fed from flows on MagicSearchViewModel. LandingPageScreen collects
 * three flows as state and passes click lambdas down. Topic, recent and carousel taps call
 * viewModel.searchAndNavigate with their own source labels, and deletes go back to the view model.
 * The recent list keeps a local collapse flag that limits it to three rows. Trending topic rows
 * log a view when shown and log clicks, while assistant-option rows open a bottom-sheet chat
 * dialog instead of searching.
 */
package com.renteto.feature.search.magic.ui

import com.renteto.R
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.data.AssistantOption
import com.renteto.feature.nia.ui.NiaChatBottomSheetDialogFragment
import com.renteto.feature.nia.ui.components.Space
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.feature.search.magic.database.entities.RecentSearch
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import ads.events.FeedEventLogger

@Composable
fun LandingPageScreen(
    viewModel: MagicSearchViewModel,
    navController: NavController
) {
    // The initial empty list lets the first frame draw before any flow emits, so the recent
    // section stays hidden and the trending lists stay empty until data arrives.
    val recentItems by viewModel.recentSearches.collectAsState(initial = emptyList())
    val trendingItems by viewModel.trendingItems.collectAsState(initial = emptyList())
    val nbotTrendingItems by viewModel.nbotTrendingOptions.collectAsState(initial = emptyList())

    Column {
        // The carousel header appears only when viewModel.carousel is non-null, and its query is
        // both the shown text and the search term.
        viewModel.carousel?.let {
            NBUIFontText(
                content = it.query,
                font = R.style.f16MainHeavy,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 10.dp)
                    .noRippleClickable {
                        // The search starts before the click is logged; both use the carousel's
                        // id, and impid goes only to the logger.
                        viewModel.searchAndNavigate(it.query, it.id, "carousel", "carousel", navController)
                        FeedEventLogger.logModuleItemClick(it.id, it.impid, "search_box", "query")
                    }
            )
        }
        // An empty history hides the whole section, header included.
        if (recentItems.isNotEmpty()) {
            // A recent row searches its stored query with no suggestion id and the "history"
            // source, and deleting hands both removal and reload to the view model.
            RecentSection(
                recentItems = recentItems, onItemClick = {
                    viewModel.searchAndNavigate(it.query, null, "history", "history_page", navController)
                },
                onDeleteClick = {
                    viewModel.deleteRecentSearchAndRefresh(it)
                },
            )
        }
        TrendingSection(trendingItems = trendingItems, nbotTrendingItems = nbotTrendingItems,
            onClick = { index, query ->
                val eventParams = JsonObject().apply {
                    // The click event carries the suggestion id, the row's zero-based position,
                    // the impression id as meta and the current search session, and only then does
                    // the search run.
                    addProperty("sug_id", query.id)
                    addProperty("pos", index)
                    addProperty("meta", query.impid)
                    addProperty("search_session_id", viewModel.searchSessionId)
                }
                EventRouter.logEvent(TrackingEvent2.SEARCH_TRENDING_ITEM_CLICK, eventParams)
                viewModel.searchAndNavigate(query.query, query.id, "trending", "trending_page", navController)
            })
    }
}

@Composable
fun RecentSection(
    recentItems: List<RecentSearch>,
    onItemClick: (RecentSearch) -> Unit = { },
    onDeleteClick: (RecentSearch) -> Unit = { },
) {
    // collapseState starts true, so the list opens collapsed; remember keeps the flag only while
    // this composable stays in composition.
    var collapseState by remember { mutableStateOf(true) }
    Column {
        // With three or fewer items no action is shown, since collapsing would hide nothing; for
        // example, 5 items show "See all" while collapsed and "Collapse" once expanded.
        SectionHeader(
            title = "Recent",
            actionText = if (recentItems.size <= 3) null else if (collapseState) "See all" else "Collapse",
            onAction = {
                collapseState = !collapseState
            }
        )
        LazyColumn {
            // Rows are keyed by id so each keeps its identity when another is deleted; LazyColumn
            // requires these keys to be unique.
            itemsIndexed(recentItems, key = { _, item -> item.id }) { index, item ->
                // While collapsed, only the first three recent searches are shown
                if (!collapseState || index <= 2)
                    RecentItem(item, onItemClick, onDeleteClick)
            }
        }
    }
}

@Composable
fun SectionHeader(
    title: String,
    actionText: String? = null,
    onAction: () -> Unit = { }
) {
    // SpaceBetween pins the title to the start and the optional action to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        NBUIFontText(
            content = title,
            font = R.style.f14MainHeavy,
            modifier = Modifier.semantics { contentDescription = title },
        )
        // Without actionText the header is only the title, and onAction can never be called.
        if (actionText != null) {
            NBUIFontText(
                content = actionText,
                font = R.style.f14MainMedium,
                modifier = Modifier
                    .semantics { contentDescription = actionText }
                    .noRippleClickable { onAction() },
            )
        }
    }
}

@Composable
fun RecentItem(
    item: RecentSearch,
    onItemClick: (RecentSearch) -> Unit,
    onDeleteClick: (RecentSearch) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this inner row, weighted to fill the remaining width, carries the search click, so
        // tapping the close button never also starts a search.
        Row(
            modifier = Modifier
                .weight(1f)
                .noRippleClickable { onItemClick(item) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(2131231808),
                contentDescription = null,
                modifier = Modifier.width(20.dp).height(20.dp),
                tint = colorResource(2131101614)
            )
            Spacer(modifier = Modifier.width(8.dp))
            NBUIFontText(
                content = item.query,
                font = R.style.f16MainHeavy,
            )
        }
        // The delete button is sized to 20 dp, matching the leading icon.
        IconButton(
            onClick = { onDeleteClick(item) },
            modifier = Modifier.width(20.dp).height(20.dp)
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

@Composable
fun TrendingSection(
    trendingItems: List<Topic>,
    nbotTrendingItems: List<AssistantOption> = emptyList(),
    onClick: ((Int, Topic) -> Unit) = { _, _ -> },
) {
    // The context is read during composition so the click lambda below can reach the hosting
    // activity later.
    val context = LocalContext.current
    Column {

        SectionHeader(title = "Trending")

        // Assistant options get their own rounded block and an 8 dp gap only when present;
        // otherwise the topic list sits directly under the header.
        if (nbotTrendingItems.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .background(colorResource(2131099762), RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 4.dp)
            ) {
                // These rows ignore TrendingSection's onClick; a tap opens the chat sheet seeded
                // with the option's text and "search" as its origin.
                itemsIndexed(nbotTrendingItems) { index, item ->
                    NBotTrendingItem(item, index, onClick = { _, _ ->
                        val fragmentActivity = context as? FragmentActivity
                        fragmentActivity?.let {
                            // If the context is not a FragmentActivity the tap does nothing,
                            // because the dialog needs that activity's supportFragmentManager.
                            val dialog = NiaChatBottomSheetDialogFragment.newInstance(item.text, "", "", from = "search")
                            dialog.show(it.supportFragmentManager, "NiaTrendingFragment")
                        }
                    })
                    // Dividers go only between rows: with three options, indices 0 and 1 get one
                    // and index 2, the lastIndex, does not.
                    if (index < nbotTrendingItems.lastIndex) {
                        HorizontalDivider(color = colorResource(2131101107))
                    }
                }
            }
            Space(8.dp)
        }

        LazyColumn(
            modifier = Modifier
                .background(colorResource(2131099762), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 4.dp)
        ) {
            // onClick is passed through unchanged, so the screen's handler receives the topic's
            // position within this list.
            itemsIndexed(trendingItems) { index, item ->
                TrendingItem(item, index, onClick)
                if (index < trendingItems.lastIndex) {
                    HorizontalDivider(color = colorResource(2131101107))
                }
            }
        }
    }
}

@Composable
fun TrendingItem(
    item: Topic,
    index: Int,
    onClick: (Int, Topic) -> Unit
) {
    // Logs the topic once each time it is shown
    LaunchedEffect(item) {
        // The effect is keyed on item, so it runs again only when a different topic lands in this
        // slot, not on every recomposition.
        FeedEventLogger.reportTopicView(item, "search_suggestion")
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .noRippleClickable {
                // The caller's handler runs first, then the click is logged under
                // "search_suggestion".
                onClick(index, item)
                FeedEventLogger.logModuleItemClick(item.id, item.impid, "search_suggestion", "query")
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(2131231999),
            contentDescription = null,
            modifier = Modifier.width(20.dp).height(20.dp),
            tint = colorResource(2131101614)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Topic text is cut to one line with an end ellipsis, while assistant options allow up to
        // three lines.
        NBUIFontText(
            content = item.query,
            font = R.style.f14NIAMainBody,
            maxLines = 1,
            ellipsize = TextUtils.TruncateAt.END,
        )
    }
}

@Composable
fun NBotTrendingItem(
    item: AssistantOption,
    index: Int,
    onClick: (Int, AssistantOption) -> Unit,
) {
    // The click modifier comes before fillMaxWidth and padding, so the full-width padded area of
    // the row responds to taps.
    Row(
        modifier = Modifier
            .noRippleClickable { onClick(index, item) }
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image is used rather than Icon, so the drawable is drawn untinted in its own colours at
        // 24 dp.
        Image(
            painter = painterResource(2131232504),
            contentDescription = null,
            modifier = Modifier.width(24.dp).height(24.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))
        NBUIFontText(
            content = item.text,
            font = R.style.f14NIAMainBody,
            maxLines = 3,
            ellipsize = TextUtils.TruncateAt.END,
        )
    }
}
