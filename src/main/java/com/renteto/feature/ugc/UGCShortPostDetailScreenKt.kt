/*
 * Renders a short post detail flow. A nav host holds two routes, and both share one
 * UGCShortPostViewModel. The "home" route shows a toolbar, a header with the post content
 * fragment, and a list of related posts that grows page by page as the user scrolls. Tapping an
 * image in the header navigates to a full-screen preview, which hosts ImagePreviewFragment inside
 * a Compose AndroidView. Tapping a related post opens another detail activity for a result. When
 * that result is RESULT_OK, the card matching the returned docId is replaced so it redraws.
 */
package com.renteto.feature.ugc

import android.app.Activity
import android.content.ContextWrapper
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import checkedview.checkedViewModifier
import checkedview.rememberCheckedViewState
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.channel.Channel
import com.renteto.databinding.LayoutFragmentUgcShortPostDetailV2Binding
import com.renteto.databinding.LayoutUgcShortPostSingleColumnCardBinding
import com.renteto.databinding.LayoutUgcShortPostToolBarBinding
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.home.tab.posts.feed.PostItemSingleColumnVH
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.videocreator.image.preview.ImagePreviewFragment
import com.renteto.feature.videocreator.post.api.UGCShortPost
import com.renteto.feature.videocreator.videomanagement.list.ShortPostActionViewModel
import toolbar.ShortPostToolBarHelper
import app.analytics3.TrackingEvent2
import app.analytics3.EventRouter

/**
 * @description 全屏大图展示界面
 */
@Composable
fun ImagePreviewScreen(
    selectedImageIndex: Int?,
    shortPostViewModel: UGCShortPostViewModel = viewModel()
) {
    // The cast requires the composition to sit directly in a FragmentActivity, because the preview
    // fragment is added through its supportFragmentManager. Unlike UGCShortPostDetailScreen, this
    // does not unwrap ContextWrapper layers first.
    val context = LocalContext.current as FragmentActivity
    // The factory below runs only once, when the view is created. The fragment arguments therefore
    // take the news value current at that moment.
    val news by shortPostViewModel.news.collectAsStateWithLifecycle()
    AndroidView(
        factory = { ctx ->
            FragmentContainerView(ctx)
                .apply {
                    // This id is needed twice: the add transaction targets it, and onRelease looks
                    // up the fragment by it.
                    id = R.id.preview_view_content_container
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The fragment is added while the container view is being built, so it is
                    // attached as soon as the view exists.
                    val fragmentManager = context.supportFragmentManager
                    fragmentManager.beginTransaction().apply {
                        val arguments = Bundle().apply {
                            putInt("key_visible_views", 3)
                            // A missing nav argument falls back to index 0, the first image.
                            putInt("key_selected_image_index", selectedImageIndex ?: 0)
                            // If news is still null, the doc id is stored as null.
                            putString("key_doc_id", news?.docid)
                            // The image array is null when news is null or its card is not a
                            // UGCShortPostCard.
                            putParcelableArray("key_image_list", (news?.card as? UGCShortPostCard)?.getImageList()?.toTypedArray())
                        }

                        add(
                            R.id.preview_view_content_container,
                            ImagePreviewFragment().apply {
                                // The local bundle shadows the fragment's own arguments property
                                // on the right-hand side, so this line assigns the bundle built
                                // above.
                                this@apply.arguments = arguments
                            }
                        )
                    }.commit()
                }
        },
        modifier = Modifier
            .fillMaxSize(),
        // The preview fragment leaves the activity's fragment manager with its container, so
        // opening the preview again does not stack another one.
        onRelease = {
            context.supportFragmentManager.findFragmentById(R.id.preview_view_content_container)?.let { fragment ->
                context.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
    )
}


/**
 * @description 短帖详情导航
 */
@Composable
fun UGCShortPostDetailNavHost() {
    // Both view models are created at the nav host level and passed to each route. This lets the
    // preview read the same news state the detail screen already loaded.
    val navController = rememberNavController()
    val shortPostViewModel: UGCShortPostViewModel = viewModel()
    val actionViewModel: ShortPostActionViewModel = viewModel()
    NavHost(
        navController = navController, startDestination = "home",
        modifier = Modifier
            .background(colorResource(id = 2131100251))
            .statusBarsPadding()
    ) {

        composable("home") {
            UGCShortPostDetailScreen(navController, shortPostViewModel, actionViewModel)
        }

        // The index is declared as an Int query argument. When the route is read, Bundle.getInt
        // returns 0 if the value is absent.
        composable("imagePreview?selectedImageIndex={key_selected_image_index}",
            arguments = listOf(navArgument("key_selected_image_index") { type = NavType.IntType })
        ) { backStackEntry ->
            ImagePreviewScreen(backStackEntry.arguments?.getInt("key_selected_image_index"), shortPostViewModel)
        }
    }
}

/**
 * @description 短帖详情Screen
 */
@Composable
fun UGCShortPostDetailScreen(
    navController: NavController,
    shortPostViewModel: UGCShortPostViewModel = viewModel(),
    actionViewModel: ShortPostActionViewModel = viewModel(),
) {
    // Compose may supply a wrapped context, so the loop unwraps baseContext until it reaches an
    // Activity. It throws if a non-wrapper is reached first.
    var context = LocalContext.current
    while (context !is Activity) {
        if (context !is ContextWrapper) {
            throw IllegalStateException("Permissions should be called in the context of an Activity")
        }
        context = context.baseContext
    }
    // The unwrapped activity must be a FragmentActivity. It is passed to the toolbar helper and to
    // the detail intent.
    val activity = context as FragmentActivity

    val news by shortPostViewModel.news.collectAsStateWithLifecycle()
    val d2dList by shortPostViewModel.d2dList.collectAsStateWithLifecycle()
    // This state list is rebuilt from d2dList on each recomposition. The LazyColumn and the result
    // callback both use it.
    val d2dListState = d2dList?.toMutableStateList()

    // This launcher is invoked when a related post is tapped. The returned intent carries the
    // docId of the post that was viewed.
    val d2dDetailPageLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // If the result has no docId, nothing changes.
            val docId = result.data?.getStringExtra("docId")
            docId?.let { id ->
                d2dListState?.let { list ->
                    val idx = list.indexOfFirst { it.docid == id }
                    // 替换该条目以刷新对应卡片
                    list[idx] = list[idx].copy(
                        title = list[idx].title + " "
                    )
                }
            }
        }
    }

    // This one channel tags both the impression events and the ArticleParams of each opened post.
    val d2dChannel = Channel("short_post_d2d", "short_post_d2d", "")
    val lazyListState = rememberLazyListState()
    // Tied to the lazy list state, so it can report which keyed items become visible.
    val checkedViewState = rememberCheckedViewState(lazyListState)

    // Keyed on d2dList, so each new page restarts impression collection with the full current
    // list.
    LaunchedEffect(d2dList) {
        d2dList?.let { list ->
            shortPostViewModel.collectCheckedViewEvent(
                checkedViewState.checkedViewEvents,
                list.map { post ->
                    News().apply {
                        docid = post.docid
                        log_meta = post.meta
                        // A post without a dtype is given displayType -1.
                        displayType = post.dtype ?: -1
                        contentType = News.ContentType.UGC_SHORT_POST
                    }
                },
                d2dChannel
            )
        }
    }

    // 滚动到列表最后一项时加载更多
    LaunchedEffect(lazyListState, d2dList) {
        // snapshotFlow emits only when the last visible index changes. Because the effect is keyed
        // on d2dList, it restarts after each page and re-reads the current index.
        snapshotFlow {
            lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }.collect { lastIndex ->
            if (d2dList != null) {
                // The header is item 0, so this is true only when the last post is visible. For
                // example, with 10 posts a fetch starts when index 10 appears, and with none when
                // the header shows.
                if (lastIndex == d2dList!!.size) {
                    shortPostViewModel.fetchD2DList()
                }
            } else {
                // While the list is still null, the first emission triggers the initial fetch.
                shortPostViewModel.fetchD2DList()
            }
        }
    }

    // Nothing is drawn until news has loaded.
    news?.let {
        Scaffold(
            topBar = {
                AndroidViewBinding(LayoutUgcShortPostToolBarBinding::inflate) {
                    // isSelf comes from the view model and is passed to the toolbar helper with
                    // the action view model.
                    with(ShortPostToolBarHelper) {
                        bindToolBar(activity, it, shortPostViewModel.isSelf, actionViewModel)
                    }
                }
            },
        ) { innerPadding ->
            LazyColumn(
                modifier = Modifier.padding(innerPadding),
                state = lazyListState
            ) {
                // The content, divider and section title make up one lazy item. That is why the
                // header is index 0 and the posts start at index 1.
                item {
                    // update runs again whenever news changes. It rebinds the content fragment and
                    // re-sets its image click listener each time.
                    AndroidViewBinding(
                        LayoutFragmentUgcShortPostDetailV2Binding::inflate,
                        onReset = {},
                        update = {
                            val fragment = root.getFragment<UGCShortPostDetailContentViewFragment>()
                            fragment.setOnImageClickListener { i ->
                                navController.navigate("imagePreview?&selectedImageIndex=$i")
                            }
                            fragment.bindData(it)
                        }
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(colorResource(id = 2131100257))
                    )
                    // The section title shown above the related posts.
                    NBUIFontText(
                        stringResource(id = 2132019270),
                        2132083164,
                        Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 20.dp, bottom = 8.dp)
                            .background(colorResource(id = 2131100251))
                    )
                }
                d2dListState?.let {
                    // Items are keyed by docid, which must be non-null. LazyColumn also requires
                    // keys to be unique across the list.
                    itemsIndexed(it, key = { _, item -> item.docid!! }) { _, post ->
                        AndroidViewBinding(
                            LayoutUgcShortPostSingleColumnCardBinding::inflate,
                            modifier = checkedViewModifier(post.docid!!, checkedViewState),
                            onReset = {},
                            update = {
                                val holder = PostItemSingleColumnVH(root)
                                holder.bind(post, onItemClickListener<UGCShortPost> { _, postItem ->
                                    EventRouter.logEvent(
                                        TrackingEvent2.POST_D2D_ITEM_CLICK,
                                        JsonObject().apply { addProperty("docid", postItem.docid) }
                                    )
                                    // Launching for a result, instead of starting the activity
                                    // plainly, is what lets the callback above refresh the
                                    // matching card.
                                    d2dDetailPageLauncher.launch(
                                        UGCShortPostDetailActivity.getIntent(
                                            activity,
                                            postItem,
                                            articleParams = ArticleParams().apply {
                                                // The article params carry the post's docid and meta
                                                // together with the channel fields above.
                                                docid = postItem.docid
                                                meta = postItem.meta
                                                channelId = d2dChannel.id
                                                channelName = d2dChannel.name
                                            }
                                        )
                                    )
                                })
                            }
                        )

                        // A divider follows each card except the last. For example, with 3 posts,
                        // spacers follow the posts at list index 0 and 1. indexOf finds the first
                        // equal element.
                        if (it.indexOf(post) < it.size - 1) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(8.dp)
                                    .background(colorResource(id = 2131100257))
                            )
                        }
                    }
                }
                // A bottom padding item. Its index is d2dList.size + 1, after the header and all
                // posts.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
