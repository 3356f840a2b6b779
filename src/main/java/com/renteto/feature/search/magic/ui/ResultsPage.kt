/*
 * Renders a tabbed search-results screen: a row of tab labels sits above a horizontal pager, and
 * each page shows one channel's results from MagicSearchViewModel. ResultsPageScreen reads the tab
 * list and the per-tab result flows from the view model and reports the current page back through
 * onTabSelected. For each page it picks an offline retry page, a chat or web page for the local
 * GPT tab, a spinner, an empty page, a two-column video grid or a mixed list. The grid and list
 * ask for more results when their last item comes into view, and they hand their exposure-tracking
 * event flows to the view model. Each result card is either drawn in Compose or built inside
 * AndroidView from an XML layout and a view holder.
 */
package com.renteto.feature.search.magic.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.card.SocialProfileCard
import com.renteto.data.card.VideoNativeCard
import com.renteto.feature.content.item.ProfileInfeedNewsItemVH
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.trackevent.SocialCardTracker
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.nia.ui.components.NiaSearchScreen
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import com.renteto.feature.search.mvvm.FollowingSearchViewHolder
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.feature.widgets.NBWebView
import com.renteto.infra.ui.GridExposureTracker
import com.renteto.infra.ui.ListExposureTracker
import com.renteto.infra.ui.StringItemStore
import app.chat.ChatViewModel
import checker.ViewChecker
import databinding.ActivityFollowingSearchItemBinding
import databinding.ItemProfileInfeedOneSquareBinding
import databinding.VideoListHorizontalListViewBinding
import app.util.TimeFormatter
import events.EventLogger
import app.glide.ImageUrlHelper
import app.source.SourcePage
import app.dispatch2.PageLifecycle
import kotlinx.coroutines.launch

@Composable
fun ResultsPageScreen(
    viewModel: MagicSearchViewModel,
    chatViewModel: ChatViewModel? = null,
    niaViewModel: NiaViewModel? = null,
) {
    // Offline state is collected once for the whole screen, so while it is true every page shows
    // the retry page, whatever its tab is.
    val isOffline by viewModel.isOffline.collectAsState()
    val tabIDs = viewModel.searchChannel
    // Page count is read from the tab list through a function reference, so the pager always has
    // one page per entry in searchChannel.
    val pagerState = rememberPagerState(pageCount = tabIDs::size)
    val coroutineScope = rememberCoroutineScope()

    // snapshotFlow emits the current page at once and then again on each change, so the first tab
    // is reported as soon as the screen appears. After that, every swipe or label tap that settles
    // on a new page reports that page's id.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.onTabSelected(tabIDs[page].id)
        }
    }

    Column(
        modifier = Modifier
    ) {
        Row(modifier = Modifier.padding(16.dp)) {
            tabIDs.map { it.name }.forEachIndexed { index, name ->
                val style = if (pagerState.currentPage == index) 2132083169 else 2132083168
                val color = if (pagerState.currentPage == index) 2131101614 else 2131101617
                // The label text is replaced only when Nia is enabled and both optional view
                // models were passed in. The semantics description still uses the original name.
                if (NiaHelper.enableNia() && chatViewModel != null && niaViewModel != null && name == "Local GPT") {
                    NBUIFontText("NBot", style,
                        modifier = Modifier
                            .semantics { contentDescription = name }
                            .noRippleClickable {
                                // scrollToPage jumps without animation. The page change it causes
                                // is what reaches onTabSelected, through the snapshotFlow above,
                                // and not this click handler.
                                coroutineScope.launch {
                                    pagerState.scrollToPage(index)
                                }
                            },
                        color = color,
                        maxLines = 1
                    )
                } else {
                    NBUIFontText(name, style,
                        modifier = Modifier
                            .semantics { contentDescription = name }
                            .noRippleClickable {
                                coroutineScope.launch {
                                    pagerState.scrollToPage(index)
                                }
                            },
                        color = color,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.width(24.dp))
            }
        }

        HorizontalPager(state = pagerState) {
            val tabID = tabIDs[it].id
            // getValue throws if searchResultsMap has no entry for a tab id. The lookup runs
            // before the when below, so every tab, including local_gpt, needs an entry. A null
            // value means the first load has not finished yet.
            val results = viewModel.searchResultsMap.getValue(tabID).collectAsState().value

            // The branches are checked in order: offline comes first and takes priority over
            // everything. The local GPT tab comes next and never looks at results. Only after
            // these do null, empty and non-empty results decide the page.
            when {
                isOffline -> {
                    // Retry searches again only for the tab of this page.
                    ProblemConnectionPage {
                        viewModel.search(type = tabID)
                    }
                }
                // This check uses the tab id, while the label swap in the tab row matches the
                // display name "Local GPT". Both must refer to the same tab for the label and the
                // page to agree.
                tabID == "local_gpt" -> {
                    if (NiaHelper.enableNia() && chatViewModel != null && niaViewModel != null) {
                        NiaSearchScreen(
                            chatViewModel,
                            niaViewModel,
                            viewModel.lastQuery
                        )
                    } else {
                        LocalGptTabPage(viewModel.lastQuery)
                    }
                }
                results == null -> {
                    Box(modifier = Modifier
                        .fillMaxSize(),
                        contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                    }
                }
                results.isEmpty() -> {
                    EmptyResultPage()
                }
                else -> {
                    // Video results go to a two-column grid; every other non-empty tab goes to the
                    // list page.
                    if (tabID == "video") {
                        VideoTabPage(results = results, viewModel = viewModel)
                    } else {
                        ResultTabPage(tabID, results, viewModel)
                    }
                }
            }
        }
    }
}

/**
 * Shows an icon, a title and a centered description, inset 48 dp at the sides and 80 dp at the top
 * and bottom, for a tab whose result list is empty.
 */
@Composable
fun EmptyResultPage() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 48.dp, vertical = 80.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(2131232000),
            contentDescription = null,
            modifier = Modifier.width(33.dp).height(33.dp),
            tint = colorResource(2131101614)
        )
        Spacer(modifier = Modifier.size(16.dp))
        NBUIFontText(stringResource(R.string.search_no_results), 2132083167)
        Spacer(modifier = Modifier.size(8.dp))
        NBUIFontText(stringResource(R.string.search_no_results_desc), 2132083159, color = 2131101617, gravity = Gravity.CENTER)
    }
}

/**
 * Uses the same layout as the empty page, but with offline texts and a full-width retry button
 * that runs retryClickAction. The default is a no-op.
 */
@Composable
fun ProblemConnectionPage(retryClickAction: () -> Unit = {}) {
    // Allow users ot retry
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 48.dp, vertical = 80.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(2131231996),
            contentDescription = null,
            modifier = Modifier.width(33.dp).height(33.dp),
            tint = colorResource(2131101614)
        )
        Spacer(modifier = Modifier.size(16.dp))
        NBUIFontText(stringResource(R.string.common_network_offline_tips), 2132083167)
        Spacer(modifier = Modifier.size(8.dp))
        NBUIFontText(stringResource(R.string.common_try_later), 2132083159, color = 2131101617, gravity = Gravity.CENTER)
        Spacer(modifier = Modifier.size(40.dp))
        // Horizontal padding of 50 dp is applied before fillMaxWidth, so the button fills the
        // column width minus 50 dp on each side.
        Button(
            onClick = retryClickAction,
            modifier = Modifier
                .padding(horizontal = 50.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(2131101614)),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            NBUIFontText(stringResource(R.string.btnRetry), 2132083167)
        }
    }
}

@Composable
fun LocalGptTabPage(query: String) {
    // The factory only creates the WebView, and the query is applied in the update block, so the
    // URL is built from query there. onRelease runs when the view leaves composition: it reports
    // the page as destroyed, loads a blank page and then destroys the WebView.
    AndroidView(factory = { context ->
        NBWebView(context)
    }, modifier = Modifier.fillMaxSize(), update = { webView ->
        webView.loadUrl(Uri.parse("https://wp.example/search/front-page").buildUpon().appendQueryParameter("search_source", "search").appendQueryParameter("question", query).toString())
    }, onRelease = {
        PageLifecycle.onPageDestroy(it)
        it.loadUrl("about:blank")
        it.destroy()
    })
}

/**
 * type is forwarded both to exposure tracking and to paging searches, so callers that leave the
 * default must be showing the video channel.
 */
@Composable
fun VideoTabPage(
    type: String = "video",
    results: List<News>,
    viewModel: MagicSearchViewModel
) {
    val gridState = rememberLazyGridState()
    val context = LocalContext.current
    // The tracker is remembered, so it keeps watching the same grid state for as long as this page
    // is composed. ViewChecker is added as its validator once, at creation.
    val gridCheckedViewState = remember {
        GridExposureTracker(gridState).also { it.addValidator(ViewChecker()) }
    }
    // Keying on results cancels the running collection and starts a new one each time the list
    // changes, so the view model always pairs exposure events with the current list. A null list
    // state is passed because only the grid state applies here.
    LaunchedEffect(key1 = results) {
        viewModel.collectCheckedViewEvent(
            gridCheckedViewState.getEventFlow(),
            null,
            gridState,
            results,
            type
        )
    }
    // Paging works through the index of the last visible cell. With 20 results, index 19 coming
    // into view calls search for this type. snapshotFlow only emits when that index changes, so
    // staying on the last cell does not request again. The effect is also keyed on results, so the
    // new list that arrives restarts the check.
    LaunchedEffect(gridState, results) {
        snapshotFlow {
            gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }.collect { index ->
            index?.let {
                if (index == results.size - 1) viewModel.search(type = type)
            }
        }
    }
    // Two fixed columns, with 28 dp between rows and 7 dp between columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        if (results.isEmpty()) item {
            EmptyResultPage()
        }
        // Cells are keyed by docid, so each keeps its state across reloads. This also means docids
        // must be unique within the list.
        itemsIndexed(results,
            key = { _, news ->
                news.docid
            },
            itemContent = { _, news ->
                SearchNativeVideoCard(news, Modifier)
            })
    }
}

/**
 * This works like the video grid, but with a single-column list and cards chosen by content type.
 */
@Composable
fun ResultTabPage(
    type: String,
    results: List<News>,
    viewModel: MagicSearchViewModel
) {
    val listState = rememberLazyListState()
    val listCheckedViewState = remember {
        ListExposureTracker(listState).also { it.addValidator(ViewChecker()) }
    }
    // Only the list state is passed here; the grid slot is null, the opposite of the video page.
    LaunchedEffect(key1 = results) {
        viewModel.collectCheckedViewEvent(
            listCheckedViewState.getEventFlow(),
            listState,
            null,
            results,
            type
        )
    }
    // Paging uses the same rule as the grid: the last item becoming visible triggers search for
    // this tab's type.
    LaunchedEffect(listState, results) {
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }.collect { index ->
            index?.let {
                if (index == results.size - 1) viewModel.search(type = type)
            }
        }
    }
    LazyColumn(
        state = listState
    ) {
        if (results.isEmpty()) item {
            EmptyResultPage()
        }
        // Items are keyed by docid. An item whose content type is not handled below still takes a
        // key and a slot but draws nothing.
        itemsIndexed(results,
            key = { _, news ->
                news.docid
            },
            itemContent = { _, news ->
                when (news.contentType) {
                    // News and video-module cards get the last query so the views they build can
                    // carry it into their click handling.
                    News.ContentType.NEWS -> {
                        SearchNewsCard(news, viewModel.lastQuery)
                    }
                    News.ContentType.NATIVE_VIDEO_MODULE_HORIZONTAL -> {
                        SearchVideoModuleCard(news, viewModel.lastQuery, modifier = Modifier.padding(vertical = 4.dp))
                    }
                    // Social profile cards also receive the tab id, which goes on to the view
                    // holder's bind.
                    News.ContentType.SOCIAL_PROFILE -> {
                        SearchSourceCard(news, viewModel.lastQuery, type)
                    }
                    else -> {}
                }
            })
    }
}

@Composable
fun SearchSourceCard(news: News, keyword: String, tabID: String?) {
    // The view is inflated and bound once, in the factory, with no update block. The item's docid
    // key keeps one view per result, and the view shows whatever data it was first bound with. The
    // news card must hold a SocialProfileCard, or the cast throws.
    AndroidView(factory = { context ->
        val inflator = LayoutInflater.from(context)
        val binding = ActivityFollowingSearchItemBinding.bind(
            inflator.inflate(R.layout.activity_following_search_item, null, false)
        )
        binding.actionButton.visibility = View.GONE
        val viewHolder = FollowingSearchViewHolder(binding.root)
        val socialProfile = (news.card as SocialProfileCard).data
        viewHolder.bind(
            socialProfile,
            keyword,
            tabID,
            true
        )
        binding.root
    })
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SearchNativeVideoCard(news: News, modifier: Modifier) {
    // The cast requires every result on the video tab to carry a VideoNativeCard.
    val videoNativeCard = news.card as VideoNativeCard
    val context = LocalContext.current
    Column(
        modifier = modifier.noRippleClickable {
            context.startActivity(
                VideoStreamActivity.getIntent(context, news, null, Bundle().apply {
                    putSerializable("action_source", SourcePage.NEWS_BREAK_SEARCH)
                })
            )
        }
    ) {
        Box {
            // An aspect ratio of 0.72 makes the thumbnail taller than it is wide: a 100 dp wide
            // cell gives an image about 139 dp tall. The duration and icon below are drawn over
            // it, at the bottom corners.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(15, news.image),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(0.72f)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            // Modifier order matters here. The outer 12 dp padding moves the badge in from the
            // image edge, and then clip and the black background fill only the area left. The
            // inner 4 dp padding sits inside the black area, around the text.
            NBUIFontText(
                TimeFormatter.formatVideoDuration(videoNativeCard.duration.toInt()),
                2132083159,
                modifier = Modifier
                    .padding(12.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color.Black, RectangleShape)
                    .padding(4.dp)
                    .align(Alignment.BottomStart),
                color = android.R.color.white
            )
            Icon(
                painter = painterResource(2131231961),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp)
                    .padding(2.dp)
                    .align(Alignment.BottomEnd),
                tint = Color.White
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        // The author row has its own click handler, which does something only when mediaInfo is
        // non-null. It then logs the avatar click, reports the profile check and opens the unified
        // media profile.
        Row(modifier = Modifier.noRippleClickable {
            news.mediaInfo?.let {
                EventLogger.logClickAvatar("Native Video", it.name, news.docid)
                SocialCardTracker.reportCheckUserProfile(
                    news,
                    it,
                    SourcePage.NATIVE_VIDEO,
                    "",
                    ""
                )
                context.startActivity(
                    IntentBuilder.buildUnifiedMediaProfile(
                        it,
                        FromSourcePage.IMMERSIVE_VIDEO.toString()
                    )
                )
            }
        }) {
            // The avatar is clipped to a 20 dp circle and shows a placeholder until Glide finishes
            // loading.
            GlideImage(
                model = news.mediaIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                loading = placeholder(2131230999)
            )
            Spacer(modifier = Modifier.size(4.dp))
            NBUIFontText(news.mediaAccount, 2132083159, maxLines = 1)
        }
    }
}

/**
 * Builds a news row from the same layout and view holder used elsewhere, and binds it once in the
 * factory. Its divider is made invisible but still takes space, so the row height stays the same.
 */
@Composable
fun SearchNewsCard(news: News, keyword: String, modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
        val inflator = LayoutInflater.from(context)
        val binding = ItemProfileInfeedOneSquareBinding.bind(
            inflator.inflate(R.layout.item_profile_infeed_one_square, null, false)
        )
        binding.divider.visibility = View.INVISIBLE
        val newsHelper by lazy {
            // The context must be an Activity, or this cast throws. Using by lazy does not put off
            // creation for long, because setActionListener reads newsHelper right away.
            NewsHelper(
                context as Activity,
                null,
                null,
                true
            ).also {
                it.setActionSource(SourcePage.NEWS_BREAK_SEARCH)
                // The search query goes into the helper's bundle, so whatever it opens on a click
                // can receive the keyword.
                it.setBundle(Bundle().apply {
                    putString("search_query", keyword)
                })
                it.mSourceType = 3
            }
        }
        val root = binding.root
        val viewHolder = ProfileInfeedNewsItemVH(root)
        viewHolder.setData(news, false)
        viewHolder.setActionListener(newsHelper)
        viewHolder.itemView.setOnClickListener {
            // Clicking the whole row hands the news and the view holder's position to the helper,
            // which shares it with the action listener set above.
            newsHelper.onNewsClick(news, viewHolder.position)
        }
        root
    })
}

@Composable
fun SearchVideoModuleCard(news: News, keyword: String, modifier: Modifier = Modifier) {
    // The inflated root is the horizontal video list itself, and it receives the news item
    // directly. The HorizontalDivider that follows is a separate composable, so each video module
    // card is followed by a divider line.
    AndroidView(factory = { context ->
        val inflator = LayoutInflater.from(context)
        val viewHolder = VideoListHorizontalListViewBinding.bind(
            inflator.inflate(R.layout.video_list_horizontal_list_view, null, false)
        ).root
        viewHolder.setData(
            ListViewItemData(news, 0),
            null,
            null,
            SourcePage.NEWS_BREAK_SEARCH,
            false,
            false,
            -1
        )
        viewHolder
    }, modifier = modifier
        .fillMaxWidth())
    HorizontalDivider(color = colorResource(2131101098))
}
