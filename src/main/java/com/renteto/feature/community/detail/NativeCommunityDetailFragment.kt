/*
 * Shows one community post: it reads the doc id from the arguments, asks the activity-scoped view
 * model to load the post, and draws an error, loading or content state in Compose. The content
 * state inflates a classic layout inside an AndroidView, and that inflation fills the bottomBar,
 * bottomActionContainer and holder fields. Once view data arrives and bottomBar is set, a comment
 * list fragment is built with it and added into the holder. When its first page loads, the
 * fragment gets the post card as its header, and the bottom action bar is filled in. Page-view
 * tracking, a post-to-flow banner, a debug overlay, sharing and post creation all run off view
 * model state. Back press hands like and comment counts back to the caller, or opens the home
 * screen when this activity is the task root.
 */
package com.renteto.feature.community.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.community.Banner
import com.renteto.data.community.CommunityDetailViewData
import com.renteto.data.community.UgcImageStyle
import com.renteto.feature.comment.CommentListFragment
import com.renteto.feature.comment.CommentListParams
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.comment.vh.CommentBar
import com.renteto.feature.comment.vh.CommentBarInCommunity
import com.renteto.feature.community.CommunityConstants
import com.renteto.feature.community.CommunityTracker
import com.renteto.feature.community.CommunityUtils
import com.renteto.feature.community.item.basicItem.LoadErrorPage
import com.renteto.feature.community.item.basicItem.LoadingItem
import com.renteto.feature.community.item.basicItem.MultipleImagesItem
import com.renteto.feature.community.item.basicItem.TextContentView
import com.renteto.feature.community.item.postButtonClick
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.devmode.util.DevModeUtil
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.ugc.UGCTracker
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.infra.ui.AppOpenAdActivity
import comment.CommentFunctions
import deeplink.DeepLinkHandler
import app.work3.DisplayUtils
import home.HomeTabConfig
import events.EventLogger
import app.logging.TaskScheduler
import app.source.SourcePage
import app.util.PreferenceStore
import app.util.TimeFormatter

/**
 * commentFunctionsInterface is lateinit and is first read when the comment list fragment is built,
 * so it must be set by then; otherwise Kotlin throws UninitializedPropertyAccessException.
 */
class NativeCommunityDetailFragment : Hilt_NativeCommunityDetailFragment() {

    /**
     * Replaced in onCreate from the "doc_id" argument. The same id keys the load, the read list,
     * the tracking params, the debug text and the sJumpNewsMap removal in onDestroy.
     */
    private var docId: String? = ""
    private var pushId: String? = ""
    /**
     * The same default appears again in onViewCreated, where the "channelid" argument overrides
     * it. The value is then pushed to the view model and used in every tracker call and banner
     * event.
     */
    private var channelId: String = "k122728"
    lateinit var commentFunctionsInterface: CommentFunctions
    /**
     * Points at the same holder FrameLayout that the comment list fragment is added into.
     */
    private var communityDetailHeaderView: View? = null
    /**
     * Stays null until buildCommentListContainerView runs. While it is null, the LaunchedEffect in
     * CommentListContainer builds no comment list fragment.
     */
    private var bottomBar: CommentBar? = null
    /**
     * Empty until the comment list's first page has loaded; then it gets ActionContainer as its
     * content.
     */
    private var bottomActionContainer: ComposeView? = null
    /**
     * Height in pixels of the comment-count header, rewritten on every layout pass of
     * FeedDetailCard.
     */
    private var commentCountHeight: Int = 0
    /**
     * Built at most once for each fragment instance. It receives forwarded activity results and is
     * searched for the RecyclerView when scrolling to comments.
     */
    private var commentListFragment: Fragment? = null
    /**
     * A single tracker instance, reused across every news emission, with its news and
     * articleParams overwritten each time.
     */
    private val pageViewTracker: UGCTracker.PageViewTracker = UGCTracker.PageViewTracker()
    /**
     * Scoped to the host activity, so this state outlives this fragment's view and is shared with
     * anything else in that activity that uses the same view model.
     */
    val communityDetailViewModel: CommunityDetailViewModel by activityViewModels()
    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before it is created, which registerForActivityResult requires.
     */
    private val createPostLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback {
            // Runs for any result code, handing the returned intent data, which may be null, to
            // the uploading dialog on the parent fragment manager.
            UploadingDialogFragment.startFromActivityResult(
                it.data, parentFragmentManager
            )
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        docId = arguments?.getString("doc_id")
        pushId = arguments?.getString("pushId")

        // TextUtils.isEmpty is true for both null and "". Either case asks the host activity to
        // finish, but the rest of the lifecycle still runs until it does.
        if (TextUtils.isEmpty(docId)) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is one Compose tree; the classic views are only reached through the
        // AndroidView in CommentListContainer.
        return ComposeView(requireContext()).apply {
            setContent {
                MainScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentArguments = this.arguments
        // A missing "channelid" argument falls back to the same default as the field.
        this.channelId = currentArguments?.getString("channelid") ?: "k122728"

        // Set before loadData is called below, so the view model already has the channel when the
        // load starts.
        communityDetailViewModel.channelId = channelId

        arguments?.getBoolean("no_cjv", false)?.let {
            if (!it) {
                arguments?.getString("meta")?.length
            }
        }

        // The observer is bound to viewLifecycleOwner, so it is removed with this fragment's
        // view. Each non-null emission adds pageViewTracker to the fragment
        // lifecycle again. The tracker's articleParams are rebuilt from whatever
        // communityDetailViewData holds at that moment.
        communityDetailViewModel.news.observe(viewLifecycleOwner) { news ->
            if (news != null) {
                // This is the fragment lifecycle, not viewLifecycleOwner, so the tracker follows
                // the fragment even when its view is destroyed. LifecycleRegistry ignores an
                // observer that is already added, so repeated emissions do not register it twice.
                val lifecycle = this.lifecycle
                pageViewTracker.news = news
                val channelName = arguments?.getString("channel_name") ?: "zest_top"
                // Marks this doc as read for the current channel each time a non-null news value
                // arrives.
                GlobalDataCache.getInstance().addToReadedDocList(docId, channelId)

                pageViewTracker.articleParams = ArticleParams().apply {
                    this.docid = docId
                    this.viewType = NewsDetailUtil.getViewType(news, news.viewType)
                    this.meta = news.log_meta
                    this.ctype = "com_post"
                    news.ctx?.let {
                        this.ctx = it
                    }
                    this.channelId = this@NativeCommunityDetailFragment.channelId
                    this.channelName = channelName
                    this.pushId = this@NativeCommunityDetailFragment.pushId
                    // When the view data or its imageList is null, this falls back to
                    // UgcImageStyle.None.value. For example, news arriving before the view data
                    // gives None, even if the post has images.
                    this.imageStyle = communityDetailViewModel.communityDetailViewData.value?.imageList?.let {
                        CommunityUtils.getImageStyle(it)
                    } ?: UgcImageStyle.None.value
                    // "detail_v2" is used when there is no banner or the banner has no source.
                    this.postSource = communityDetailViewModel.communityDetailViewData.value?.banner?.source ?: "detail_v2"
                }
                lifecycle.addObserver(pageViewTracker)
            }
        }

        // Skipped only when docId is null; an empty id still reaches loadData here.
        docId?.let {
            communityDetailViewModel.loadData(it, this.arguments?.getString("meta"), requireContext())
        }

        // Enabled from the start and tied to viewLifecycleOwner, so while the view exists every
        // back press comes here instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With nothing beneath this activity in the task, the home screen is opened first
                // so that finishing does not leave the app. Otherwise the current counts are set
                // as the result for the caller.
                if (requireActivity().isTaskRoot) {
                    startActivity(Intent(requireContext(), HomeActivity::class.java))
                } else {
                    Intent().apply {
                        // These extras read the view model's current values, which can be null if
                        // the flows have not emitted.
                        putExtra("comment_count", communityDetailViewModel.commentCount.value)
                        putExtra("like_count", communityDetailViewModel.likeCount.value)
                        putExtra("like_status", communityDetailViewModel.likeStatus.value)
                        requireActivity().setResult(Activity.RESULT_OK, this)
                    }
                }
                // Finish runs in both branches, after either the home start or setResult.
                requireActivity().finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results that reach this fragment on to the comment list fragment, if one exists
        // yet.
        commentListFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        docId?.let {
            // Clears this doc's entry from the shared jump map when the fragment is destroyed.
            GlobalDataCache.sJumpNewsMap.remove(it)
        }
    }

    /**
     * Looks up the comment RecyclerView by id inside the child fragment's view. It does nothing if
     * that fragment, its view or its adapter items are missing.
     */
    private fun scrollToCommentBegin() {
        val lst = commentListFragment?.view?.findViewById<RecyclerView>(R.id.comment_list_recycleview)
        if (lst != null && (lst.adapter?.itemCount ?: 0) > 0) {
            // The scroll is handed to TaskScheduler.runDelayed with zero delay, not run inline.
            // The scroller targets adapter position 1, not 0.
            TaskScheduler.runDelayed(0L) {
                CommentListFragment.LinearTopSmoothScroller(requireContext()).apply {
                    this.targetPosition = 1
                    lst.layoutManager?.startSmoothScroll(this)
                }
            }
        }
    }

    @Composable
    fun MainScreen() {
        // Each of these flows is collected as Compose state, so a change in the view model
        // recomposes this screen.
        val feedDetail by communityDetailViewModel.communityDetailViewData.collectAsState()
        val isLoadError by communityDetailViewModel.initLoadError.collectAsState()
        val isLoading by communityDetailViewModel.loading.collectAsState()
        val showPostToFlowBanner by communityDetailViewModel.showPostToFlowBanner.collectAsState()
        // The initial value comes from the stored debug preference. The close icon only hides it
        // for as long as this composition is remembered and never writes the preference.
        var showDebugInfo by remember { mutableStateOf(PreferenceStore.getBoolean("is_show_debug_info_view", false)) }

        Scaffold(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 0.dp), content = { paddingValues ->
            Box(Modifier.fillMaxWidth()) {
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(colorResource(if (DisplayUtils.isTablet()) 2131099762 else 2131099757)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The error state wins over loading, and loading wins over content, whatever
                    // order the flags change in.
                    if (isLoadError) {
                        // Retry calls loadData again with the same doc id and "meta" argument as
                        // the first load.
                        LoadErrorPage {
                            docId?.let {
                                communityDetailViewModel.loadData(
                                    it, arguments?.getString("meta"), requireContext())
                            }
                        }
                    } else if (isLoading) {
                        LoadingItem()
                    } else {
                        CommentListContainer()
                    }
                }
                if (showPostToFlowBanner) {
                    // The timestamp is set once each time the banner is shown. The show event is
                    // likewise reported once for each non-null banner.
                    LaunchedEffect(Unit) {
                        CommunityConstants.COMMUNITY_POST_TO_FLOW_SHOWN_TIME = System.currentTimeMillis()
                    }
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 60.dp)
                    ) {
                        // The outer Box is placed whenever the flag is set, but the banner and its
                        // show event appear only when the view data holds a communityBanner.
                        val banner = feedDetail?.communityBanner
                        if (banner != null) {
                            LaunchedEffect(banner) {
                                CommunityTracker.reportPostToFlowBannerShow(channelId)
                            }
                            PostToFlow(communityBanner = banner, clickPost = { postToFlowBannerClick() }, clickClose = { postToFlowBannerClose() })
                        }
                    }
                }
                if (showDebugInfo) {
                    // The text combines the doc id, the app version name, the active account's
                    // user id and the "meta" argument. Missing values are printed as "null".
                    val debugInfo =
                        "docId: $docId \n" +
                                "appVersion: ${DevModeUtil.getAppVersionName(requireContext())}\n" +
                                "userId: ${GlobalDataCache.getInstance().activeAccount?.userId}\n" +
                                "metaLog: ${arguments?.getString("meta")}"
                    Column(
                        modifier = Modifier
                            .background(colorResource(2131099930))
                            .padding(20.dp, 10.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The close icon is tinted white and, when tapped, hides the overlay.
                        Image(
                            painter = painterResource(2131231614),
                            contentDescription = null,
                            modifier = Modifier.noRippleClickable { showDebugInfo = false },
                            colorFilter = ColorFilter.tint(colorResource(android.R.color.white))
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // SelectionContainer lets the user select and copy the debug text.
                        SelectionContainer {
                            Text(
                                text = debugInfo,
                                color = colorResource(android.R.color.white),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        }, topBar =
        {
            Toolbar(
                communityDetailViewModel = communityDetailViewModel,
                activity = requireActivity(),
                channelId = channelId,
                openProfile = {
                    feedDetail?.let {
                        // Opening the profile does nothing while feedDetail is null. Otherwise it
                        // builds the profile from the post's media id, name and icon.
                        val param = SocialProfile(it.mediaId, it.mediaName, it.mediaIconUrl)
                        requireActivity().startActivity(
                            IntentBuilder.buildUnifiedMediaProfile(
                                param, FromSourcePage.COMMUNITY_DETAIL.toString()
                            )
                        )
                    }
                })
        })
    }

    /**
     * Prefers the community home tab and otherwise the community channel. If neither exists,
     * nothing opens, but the click is still reported as "yes".
     */
    private fun postToFlowBannerClick() {
        if (HomeTabConfig.hasCommunityTab()) {
            DeepLinkHandler.open(requireContext(), "exampleapp://home?tab=community&part=$docId&source=detail_banner")
        } else if (CommunityUtils.havaCommunityChannel()) {
            DeepLinkHandler.open(requireContext(), "exampleapp://home?tab=channel&channel=k122728&part=$docId")
        }
        CommunityTracker.reportPostToFlowBannerClick(channelId, "yes")
    }

    private fun postToFlowBannerClose() {
        // The counter starts at 0 when unset and goes up by one on each close; for example, a
        // stored 2 becomes 3. It is stored before the banner is hidden.
        val closeCount = PreferenceStore.getInt(0, "community_post_to_flow_shown_count") + 1
        PreferenceStore.putInt(closeCount, "community_post_to_flow_shown_count")
        communityDetailViewModel.hidePostToFlowBanner()
        CommunityTracker.reportPostToFlowBannerClick(channelId, "close")
    }

    /**
     * Each click builds a new draft id. The title and content come from the banner, with "" for
     * null values, and the placeholders are passed through unchanged.
     */
    private fun postBannerClick(banner: Banner) {
        postButtonClick(
            context = requireContext(),
            launcher = createPostLauncher,
            source = banner.source ?: "detail_banner",
            loginActionSrc = SourcePage.COMMUNITY_DETAIL,
            draft = UgcCommunityPostDraft(
                VideoUtils.genVideoDraftId(), banner.title ?: "", banner.content ?: "", "", "", null,
                null, null, null, null, null, null,
                titlePlaceholder = banner.title_placeholder,
                contentPlaceholder = banner.content_placeholder
            )
        )
    }

    /**
     * Same entry point as postBannerClick, but it passes no draft and uses a fixed source.
     */
    private fun onPostButtonClick() {
        postButtonClick(
            context = requireContext(),
            launcher = createPostLauncher,
            source = "detail_v2",
            loginActionSrc = SourcePage.COMMUNITY_DETAIL
        )
    }

    @Composable
    fun CommentListContainer() {
        val communityDetailViewData by communityDetailViewModel.communityDetailViewData.collectAsState()
        val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
        // The effect restarts whenever the collected view data changes, but it only builds a
        // fragment while commentListFragment is still null and bottomBar is set.
        LaunchedEffect(communityDetailViewData) {
            communityDetailViewData?.let { data ->
                if (commentListFragment == null) {
                    // The data captured here feeds the header card through onFirstPageLoadDone. A
                    // later view data change does not rebuild it, because the fragment is never
                    // made again.
                    this@NativeCommunityDetailFragment.commentListFragment =
                        this@NativeCommunityDetailFragment.bottomBar?.let { bar ->
                            commentFunctionsInterface.createCommentListInCommunityFragment(
                                buildCommentListParam(data),
                                bar,
                                true,
                                onLoadData = { communityDetailViewModel.updateCommentCount(it) },
                                onFirstPageLoadDone = {
                                    it.setContent {
                                        /**self-generated images are not displayed with image module*/
                                        FeedDetailCard(communityDetailViewData = data)
                                    }
                                    this@NativeCommunityDetailFragment.bottomBar?.visibility = View.VISIBLE
                                    bottomActionContainer?.setContent {
                                        // The comment action scrolls to the comment list, and the
                                        // share action receives the view data as the argument of
                                        // the lambda.
                                        ActionContainer(communityDetailViewModel, { scrollToCommentBegin() }, {
                                            clickShare(it)
                                        })
                                    }
                                },
                                onCommentScrollToTop = { scrollToCommentBegin() })
                        }
                    // The fragment is added once, when it is made; a later emission (the data
                    // loaded again) keeps it. The add is skipped once state is saved, to avoid an
                    // IllegalStateException from commit.
                    if (isAdded && !childFragmentManager.isStateSaved) {
                        commentListFragment?.let {
                            childFragmentManager.beginTransaction()
                                .add(R.id.holder_view, it, "community_detail_comment_list_fragment_tag")
                                .commit()
                        }
                    }
                }
            }
        }
        // The factory runs once for each AndroidView, and that is when the classic layout and its
        // fields are set. On tablets the view takes 60% of the screen width.
        AndroidView(factory = {
            buildCommentListContainerView(it)
        }, modifier = if (DisplayUtils.isTablet()) Modifier.width(screenWidthDp * 0.6f) else Modifier.fillMaxWidth())
    }

    /**
     * The lookups run in order, and missingId follows the one in progress, so the exception names
     * the first id that was not found. The fields are assigned only when all three views exist.
     */
    private fun buildCommentListContainerView(context: Context): FrameLayout {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_native_community_detail, null, false)
        var missingId = R.id.community_detail_bottom_action_container
        val communityDetailActionContainer = view.findViewById<ComposeView>(missingId)
        if (communityDetailActionContainer != null) {
            missingId = R.id.input_bar
            val instance = view.findViewById<CommentBarInCommunity>(missingId)
            if (instance != null) {
                missingId = R.id.holder_view
                val holderView = view.findViewById<FrameLayout>(missingId)
                if (holderView != null) {
                    this.communityDetailHeaderView = holderView
                    this.bottomActionContainer = communityDetailActionContainer
                    this.bottomBar = instance
                    // Casting to FrameLayout assumes the layout's root is a FrameLayout; any other
                    // root throws ClassCastException.
                    return view as FrameLayout
                }
            }
        }
        // Reports the resource name of the first id that was not found in the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun clickShare(communityDetailViewData: CommunityDetailViewData) {
        // Does nothing when the news item or its share data is null. The share data object is
        // changed in place before it is logged and passed to ShareAppActivity.
        communityDetailViewData.news?.shareData?.let {
            // The share data carries the news channel id and fixed action, source and page labels,
            // so the share screen and the log both see them.
            it.channelId = communityDetailViewData.news?.channelId
            it.actionButton = "CommunityBottomBtn"
            it.actionSrc = "Community"
            it.sourcePage = "CommunityDetail"
            // The image URL is replaced only when the view data has an image; otherwise the share
            // data keeps its own.
            communityDetailViewData.image?.let { image ->
                it.image = image.url
            }
            // Logged after all the fields above are set, so the event carries the same data as the
            // intent.
            EventLogger.logShareButton(it.sourcePage, it.docid, it.tag, it)
            val intent = Intent(requireContext(), ShareAppActivity::class.java)
                .putExtra("shareData", it)
                .putExtra("sourcePage", it.sourcePage)
            startActivity(intent)

            // The fade-in transition is applied only when the host activity is an
            // AppOpenAdActivity.
            if (requireActivity() is AppOpenAdActivity) {
                (requireActivity() as AppOpenAdActivity).overridePendingTransition(
                    R.anim.anim_fade_in, 0
                )
            }
        }
    }

    private fun buildCommentListParam(communityDetailViewData: CommunityDetailViewData): CommentListParams {
        // When the view data has no news, a fresh News is used. Otherwise the view data's own news
        // object is changed in place by the apply below.
        val news = communityDetailViewData.news ?: News()
        news.apply {
            this.docid = communityDetailViewData.docId
            this.contentType = News.ContentType.COMMUNITY
            this.commentCount = communityDetailViewData.commentCount
        }
        val commentListParams = CommentListParams().apply {
            this.news = news
            this.needBottomBar = true
            // Defaults to false when there are no arguments or the flag is absent.
            this.needLocateFirstComment = this@NativeCommunityDetailFragment.arguments
                ?.getBoolean("need_locate_first_comment") ?: false
            // Built from the updated news, so the docId here is the one set just above.
            this.trackerCommonParams = CommentTrackHelper.CommonParams(
                news.docId,
                news.cType,
                news.log_meta,
                pushId,
                "community_page",
                FromSourcePage.COMMUNITY,
                "community_detail"
            )
        }
        return commentListParams
    }

    @Composable
    fun FeedDetailCard(communityDetailViewData: CommunityDetailViewData) {
        Column(
            modifier = Modifier
        ) {
            // Images marked as generated are left out here; only other image lists reach
            // MultipleImagesItem.
            if (!communityDetailViewData.imageIsGenerated) {
                communityDetailViewData.imageList?.let {
                    MultipleImagesItem(it)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                TextContentView(
                    title = communityDetailViewData.title,
                    content = communityDetailViewData.content,
                )

                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The pin icon, the location and the " - " separator appear only when a
                    // location exists. The time is always shown.
                    communityDetailViewData.location?.let {
                        Image(
                            painter = painterResource(2131231710),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(colorResource(2131101618))
                        )
                        NBUIFontText(
                            content = it,
                            font = 2132083160,
                            color = 2131101618,
                            fontSize = 12f,
                            maxLines = 1,
                            ellipsize = TextUtils.TruncateAt.END
                        )
                        NBUIFontText(content = " - ", font = 2132083160, color = 2131101618, fontSize = 12f)
                    }

                    NBUIFontText(
                        content = TimeFormatter.format(communityDetailViewData.time, context, TimeFormatter.TimeFormatStyle.CARD) ?: "",
                        font = 2132083160,
                        color = 2131101618,
                        fontSize = 12f
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // A banner with a non-empty URL shows PostBanner. A null or empty URL shows the plain
            // post button instead.
            if (!TextUtils.isEmpty(communityDetailViewData.banner?.url)) {
                val banner = communityDetailViewData.banner
                banner?.url?.let {
                    PostBanner(imgUrl = it, clickPost = {
                        postBannerClick(banner)
                    })
                }
            } else {
                PostButton2(clickPost = {
                    onPostButtonClick()
                })
            }

            Divider(modifier = Modifier.fillMaxWidth(), color = colorResource(2131099762), thickness = 8.dp)

            // Collected live from the view model, unlike the captured view data, so the count in
            // the header follows comment loads.
            val commentCount = communityDetailViewModel.commentCount.collectAsState()

            // The measured height is written to commentCountHeight on every layout of this box.
            Box(modifier = Modifier.onGloballyPositioned {
                commentCountHeight = it.size.height
            }) {
                // The count picks the plural form and is also the format argument. For example,
                // English uses the "other" form for 0 and the "one" form for 1.
                val text = resources.getQuantityString(
                    R.plurals.community_comment_num_hint_text,
                    commentCount.value,
                    commentCount.value
                )
                NBUIFontText(
                    content = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = 2131101617,
                    fontSize = 14f
                )
            }
        }
    }
}
