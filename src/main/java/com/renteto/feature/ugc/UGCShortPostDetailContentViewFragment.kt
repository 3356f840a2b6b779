/*
 * Renders the body of a short-post detail screen from an activity-scoped view model: the author
 * header and follow button, post text, topic, location, images, reject notice, insights link,
 * prompt card, the first few comments and a list of recommended posts. Each `news` emission
 * re-creates the comment helper, runs `bindData`, then sets `shouldSetupAddCommentContainer` so
 * the add-comment bar is wired. Comment like and delete callbacks edit the card's comment list in
 * place, and deletes raise `shouldUpdateComment`, which rebuilds the count and inline comments. A
 * host may swap the image click listener, but only before `bindData` runs.
 */
package com.renteto.feature.ugc

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.channel.Channel
import com.renteto.data.comment.Comment
import com.renteto.data.video.VideoPromptSmallCard
import com.renteto.data.video.VideoRejectDetails
import com.renteto.feature.comment.vh.CommentItemVH
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.home.tab.posts.feed.PostsAdapter
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity
import com.renteto.feature.video.ImageViewPagerAdapter
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.post.api.ExternalLinkInfo
import com.renteto.feature.videocreator.post.api.UGCShortPost
import com.renteto.feature.videocreator.post.api.UGCShortPostImage
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.nbui.arch.BaseBindingFragment
import app.ui.binding.CommentSectionBinding
import app.common.ui.UgcCardFormatter
import app.source.SourcePage
import app.source.SourcePage.UGC_SHORT_POST
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import kotlin.math.min

/**
 * Binds a shared view model, so the activity and any sibling fragments see the same news, comment
 * and recommendation state.
 */
class UGCShortPostDetailContentViewFragment : BaseBindingFragment<CommentSectionBinding>() {
    private val postViewModel: UGCShortPostViewModel by activityViewModels()
    /**
     * Lazy, so the nav host is looked up on the first image click rather than while the fragment
     * is being constructed.
     */
    private val navController: NavController by lazy {
        requireActivity().findNavController(R.id.nav_host_fragment)
    }
    /**
     * When null, `setUpImages` builds a default listener that opens the image preview; a non-null
     * value replaces that default.
     */
    private var onImageClickListener: ImageViewPagerAdapter.OnItemClickListener? = null

    /**
     * Holds the inline comment holders in the same order as the first entries of the comment list,
     * so a list index also indexes its holder.
     */
    private val commentVHList = mutableListOf<CommentItemVH>()

    override fun inflateViewBinding(inflater: LayoutInflater): CommentSectionBinding {
        return CommentSectionBinding.inflate(inflater)
    }

    // Refreshes the D2D item of the post that the opened detail page reports back
    private val d2dDetailPageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The opened page returns the docId of the post it showed; with no docId, no row
                // is refreshed.
                val docId =
                    result.data?.getStringExtra("docId")
                if (docId != null) {
                    val d2dList = postViewModel.d2dList.value
                    var index = -1
                    if (d2dList != null) {
                        // The loop keeps the first post whose docid matches; adapter positions
                        // follow `d2dList` because `setD2DSection` fed the adapter that same list.
                        for ((i, post) in d2dList.withIndex()) {
                            if (post.docid == docId) {
                                index = i
                                break
                            }
                        }
                        binding.recyclerView.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is re-initialised before binding because `addComments` registers its
        // callbacks on `postViewModel.commentHelper`; the post is then recorded as read under the
        // "short_post" type.
        postViewModel.news.observe(viewLifecycleOwner) { news ->
            postViewModel.initCommentHelper(requireActivity(), news)
            bindData(news, viewLifecycleOwner)
            postViewModel.shouldSetupAddCommentContainer.value = true
            GlobalDataCache.getInstance().addToReadedDocList(postViewModel.docId, "short_post")
        }
        // The observed value is ignored, so every emission, including each one set by the news
        // observer, re-wires the add-comment bar.
        postViewModel.shouldSetupAddCommentContainer.observe(
            viewLifecycleOwner
        ) {
            setAddCommentContainer()
        }
        // Each new recommendation list rebuilds the whole recommendation adapter.
        postViewModel.d2dList.observe(viewLifecycleOwner) { setD2DSection(it) }
        // Does nothing until news has loaded, because the rebuild reads the current news value.
        postViewModel.shouldUpdateComment.observe(viewLifecycleOwner) {
            postViewModel.news.value?.let { news -> onCommentUpdate(news) }
        }
    }

    /**
     * Rebuilds the inline comments from scratch and registers like and delete callbacks that
     * capture this `commentList` and `news`.
     */
    private fun addComments(container: ViewGroup, commentList: List<Comment>, news: News) {
        container.removeAllViews()
        commentVHList.clear()
        postViewModel.commentHelper.apply {
            setLikeCB {
                // `indexOf` gives -1 for an unknown comment, and the size check also skips
                // comments without a holder: with ten comments, a like on index 4 updates nothing,
                // since only three holders exist.
                val index = commentList.indexOf(it)
                if (index in 0 until commentVHList.size) {
                    commentList[index].upvoted = it.upvoted
                    commentList[index].downvoted = it.downvoted
                    commentList[index].likeCount = it.likeCount
                    commentVHList[index].setData(commentList[index], index)
                }
            }
            // Removes the comment from the card's own list, then flags an update so
            // `onCommentUpdate` redraws from that shortened list; `news.commentCount` is not
            // changed here.
            setDeleteCB {
                (news.card as UGCShortPostCard).commentList.remove(it)
                postViewModel.shouldUpdateComment.value = true
            }
            source = "UGC Short Post Detail Page"
        }
        // Only the first three comments are shown inline
        for (i in 0 until min(commentList.size, 3)) {
            val itemVH = CommentItemVH.LAYOUT.inflate(LayoutInflater.from(context), container)
            itemVH.helper = postViewModel.commentHelper
            itemVH.setData(commentList[i], i)
            container.addView(itemVH.itemView)
            commentVHList.add(itemVH)
        }
    }

    /**
     * Runs on every news emission; the cast throws a ClassCastException if the card is not a
     * `UGCShortPostCard`.
     */
    fun bindData(news: News, viewLifecycleOwner: LifecycleOwner) {
        val card = news.card as UGCShortPostCard
        UgcCardFormatter.bindAppBarAuthor(binding.header, card, true)

        SocialFollowBtnVH(binding.header.followTv, SocialFollowBtnVH.Style.INFEED_REDESIGN).also {
            it.setData(card.profile)
            it.setReport(SocialReport.Follow.fromNews(news, UGC_SHORT_POST))
            // The follow button is hidden when the viewer owns the post.
            binding.header.followTv.visibility = if (postViewModel.isSelf) View.GONE else View.VISIBLE
            // Clearing this owner's observers first keeps repeated `bindData` calls from piling up
            // follow observers on the shared LiveData.
            FollowingSocialProfileManager.followUpdate.removeObservers(viewLifecycleOwner)
            FollowingSocialProfileManager.followUpdate.observe(viewLifecycleOwner) { profileList ->
                it.update(profileList)
            }
        }
        binding.header.run {
            moreBtn.visibility = View.GONE
            closeBtn.visibility = View.GONE
        }

        setPostRelatedTopic(card)
        setPostSection(card.content)
        setLocationText(news.mp_location)
        setUpImages(card.imageList, card.externalLinkInfo)

        binding.postSection.bind(card, true)

        setAllCommentsView(news.commentCount)
        addComments(binding.commentContainerView, card.commentList, news)
        setRejectArea(news.isRejectedUgcContent, news.videoRejectDetails)
        setViewInsights(news.isRejectedUgcContent, news.docid)
        setVideoCampaignSmallCard(card.docid, card.promptInfo)

        // The emoji bar is bound at position 0 with STREAM as its source page, while the extras
        // tag the channel and mark the short-post page as the action and like source.
        binding.postSection.emojiBar.emojiBar.run {
            visibility = View.VISIBLE
            bind(
                news,
                0,
                SourcePage.STREAM,
                NewsHelper(requireActivity(), null, null),
                NBExtras()
                    .setChannelId(news.channelId)
                    .setChannelName(news.channelName)
                    .setSourcePage(UGC_SHORT_POST.value)
                    .setActionSrc(UGC_SHORT_POST)
                    .setLikeSource(UGC_SHORT_POST.value),
                true
            )
        }
    }

    /**
     * Creates a fresh adapter on each call and shows the posts in a single vertical column.
     */
    private fun setD2DSection(d2dList: List<UGCShortPost>) {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // A fixed pseudo-channel; its id and name are copied into the article params of every
        // clicked item.
        val channel = Channel("short_post_d2d", "short_post_d2d", "")
        val adapter = PostsAdapter(requireActivity(), true, onItemClickListener<UGCShortPost> { _, postItem ->
            postItem ?: return@onItemClickListener
            val params = JsonObject()
            params.addProperty("docid", postItem.docid)
            EventRouter.logEvent(TrackingEvent2.POST_D2D_ITEM_CLICK, params)
            // Goes through the result launcher so the docId returned on RESULT_OK refreshes the
            // clicked row.
            d2dDetailPageLauncher.launch(
                UGCShortPostDetailActivity.getIntent(
                    recyclerView.context,
                    postItem,
                    articleParams = ArticleParams().apply {
                        docid = postItem.docid
                        meta = postItem.meta
                        channelId = channel.id
                        channelName = channel.name
                    }
                )
            )
        }).apply {
            update(d2dList, channel)
        }
        (recyclerView.adapter as? PostsAdapter)?.let {
            lifecycle.removeObserver(it)
            // The replaced adapter no longer hears ON_DESTROY, so its tracker is stopped now.
            it.onStateChanged(this, Lifecycle.Event.ON_DESTROY)
        }
        // The adapter observes the fragment's lifecycle, not the view's, which is why the old one
        // has to be removed by hand above.
        lifecycle.addObserver(adapter)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        // At most one decoration is removed before one is added, so repeated calls keep the count
        // at one; the added decoration overrides nothing, so it adds no offsets.
        if (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // Nested scrolling is off so the list scrolls with the enclosing page instead of on its
        // own.
        recyclerView.isNestedScrollingEnabled = false
        if (d2dList.isNotEmpty()) {
            binding.d2dSection.visibility = View.VISIBLE
        } else {
            binding.d2dSection.visibility = View.GONE
        }
    }

    private fun setViewInsights(
        isRejectedUgcContent: Boolean,
        docId: String?
    ) {
        // Insights are offered only to the post's owner and only for posts that were not rejected.
        if (postViewModel.isSelf && !isRejectedUgcContent) {
            binding.viewInsights.visibility = View.VISIBLE
            binding.viewInsightsDivider.visibility = View.VISIBLE

            binding.viewInsights.setOnClickListener {
                // The query carries the doc id and a window from 28 days ago until today, taken as
                // strings from `VideoCreatorUtils`.
                val url = Uri.parse("https://h5.app.example/ugc/insights").buildUpon()
                    .appendQueryParameter("doc_id", docId)
                    .appendQueryParameter("start", VideoCreatorUtils.get28DaysAgoStr())
                    .appendQueryParameter("end", VideoCreatorUtils.getTodayStr())
                    .build()
                    .toString()
                val params = NBWebActivity.WebParams.create(url)
                // Uses the nullable `context`, so a click after the fragment has detached starts
                // nothing.
                params.title = context?.getString(R.string.view_insights)
                context?.startActivity(NBWebActivity.createIntent(params))
            }
        } else {
            binding.viewInsights.visibility = View.GONE
            binding.viewInsightsDivider.visibility = View.GONE
        }
    }

    /**
     * Tapping the bar asks the view model to start adding a comment; the avatar is set up each
     * time this runs.
     */
    private fun setAddCommentContainer() {
        binding.addCommentContainer.run {
            setOnClickListener {
                postViewModel.launchAddComment()
            }
            setupAvatar()
        }
    }

    private fun setAllCommentsView(commentCounts: Int) {
        with(binding) {
            // For example, a count of 5 gives "Comments / 5" plus the plural view-all label, while
            // 0 or less shows only the plain label and the empty-comments view.
            if (commentCounts > 0) {
                viewAllComments.run {
                    // The view's context must be the detail activity, otherwise the tap does
                    // nothing.
                    this.setOnClickListener {
                        (context as? UGCShortPostDetailActivity)?.let {
                            (this.context as UGCShortPostDetailActivity).goToCommentListPage()
                        }
                    }
                    text = context.getString(R.string.view_all_comments_plural, commentCounts)
                }
                commentsNum.text = "${requireContext().getString(R.string.comments)} / $commentCounts"
                viewAllComments.visibility = View.VISIBLE
                viewAllCommentsDivider.visibility = View.VISIBLE
                noCommentView.visibility = View.GONE
            } else {
                commentsNum.text = requireContext().getString(R.string.comments)
                viewAllComments.visibility = View.GONE
                viewAllCommentsDivider.visibility = View.GONE
                noCommentView.visibility = View.VISIBLE
            }
        }
    }

    private fun setLocationText(locationText: String?) {
        val locationTextView = binding.postSection.locationTv
        // Null, empty or whitespace-only locations hide the row; otherwise the text gets the
        // location icon at its start.
        if (!locationText.isNullOrBlank()) {
            locationTextView.visibility = View.VISIBLE
            locationTextView.text = locationText

            locationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.btn_ai_reply_location, 0, 0, 0
            )
        } else {
            locationTextView.visibility = View.GONE
        }
    }

    private fun setPostRelatedTopic(card: UGCShortPostCard) {
        binding.postSection.relatedTopic.run {
            // The topic id travels in the view tag and is read back on click; an empty id makes
            // the click do nothing.
            if (card.topic_title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = card.topic_title
                visibility = View.VISIBLE
                tag = card.topic_id
                setOnClickListener { v ->
                    val topicId = v.tag as String
                    if (topicId.isNotEmpty()) {
                        TopicDetailActivity.launchTopicDetail(v.context, topicId, card.topic_title)
                    }
                }
            }
        }
    }

    private fun setUpImages(
        imageList: MutableList<UGCShortPostImage>,
        externalLinkInfo: ExternalLinkInfo?
    ) {
        // The default listener opens the preview with the post id, every image and the tapped
        // position; an IllegalArgumentException from `navigate`, which Navigation throws when the
        // current destination has no matching action, is swallowed so the tap is ignored.
        val onImageClickListener = onImageClickListener
            ?: ImageViewPagerAdapter.OnItemClickListener { position ->
                try {
                    navController.navigate(
                        UGCShortPostDetailFragmentDirections.postDetailToImagePreview(
                            postViewModel.docId,
                            imageList.toTypedArray(),
                            keySelectedImageIndex = position
                        )
                    )
                } catch (e: IllegalArgumentException) {
                }
            }
        val adapter = ImageViewPagerAdapter(
            imageList,
            externalLinkInfo?.url,
            onImageClickListener
        ).apply {
            setViewType(5)
        }
        // The pager's aspect ratio comes from the first image only; with no images no ratio is set
        // and the pager is hidden.
        imageList.getOrNull(0)?.let { adapter.setRatio(it.width, it.height) }
        binding.postSection.imagesViewpager.recyclerView.run {
            setAdapter(adapter)
            visibility = if (imageList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun setPostSection(content: String?) {
        val contentTextView = binding.postSection.postSection
        // LinkMovementMethod makes the spans produced by linkifying respond to taps.
        contentTextView.movementMethod = LinkMovementMethod.getInstance()

        contentTextView.text = content?.let {
            UgcCardFormatter.linkifyNonTwitterText(
                requireContext(),
                it
            )
        }

        // Null content leaves the TextView empty, which counts as blank, so the text view is
        // hidden.
        contentTextView.visibility = if (contentTextView.text.isBlank()) View.GONE else View.VISIBLE
    }

    private fun setRejectArea(
        isRejectedUgcContent: Boolean,
        videoRejectDetails: VideoRejectDetails?
    ) {
        binding.apply {
            // The notice appears only for rejected content with non-empty details.
            if (isRejectedUgcContent && videoRejectDetails != null && !videoRejectDetails.details.isNullOrEmpty()) {
                rejectTitle.visibility = View.VISIBLE

                rejectArea.run {
                    visibility = View.VISIBLE
                    // Without a movement method the ClickableSpan below would not receive taps.
                    movementMethod = LinkMovementMethod()

                    val spannableStringBuilder =
                        SpannableStringBuilder(videoRejectDetails.details)
                    // The link is added only when both its URL and its name are non-empty, giving
                    // details, a space, part one, a space, the tappable name, then part two with
                    // no space before it.
                    if (!TextUtils.isEmpty(videoRejectDetails.link) && !TextUtils.isEmpty(
                            videoRejectDetails.linkName
                        )
                    ) {
                        spannableStringBuilder
                            .append(" ")
                            .append(requireContext().getString(R.string.lets_talk_part_1))
                            .append(" ")
                        spannableStringBuilder.append(
                            videoRejectDetails.linkName,
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    val params = NBWebActivity.WebParams.create(videoRejectDetails.link)
                                    // The web page is started from the fragment, using the link
                                    // captured from the reject details.
                                    this@UGCShortPostDetailContentViewFragment.startActivity(
                                        NBWebActivity.createIntent(params)
                                    )
                                }
                            },
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.append(requireContext().getString(R.string.lets_talk_part_2))
                    }
                    text = spannableStringBuilder
                }
            } else {
                rejectTitle.visibility = View.GONE
                rejectArea.visibility = View.GONE
            }
        }
    }

    private fun setVideoCampaignSmallCard(
        docId: String?,
        promptInfo: VideoPromptSmallCard?
    ) {
        with(binding) {
            // The prompt card shows only when prompt info is present.
            if (promptInfo != null) {
                d2dListSmall.visibility = View.VISIBLE
                recyclerViewSmall.run {
                    setData(promptInfo, docId, "ugc_short_post_detail")
                    setOnClickListener {
                        val promptId = promptInfo.promptId
                        val activity = this@UGCShortPostDetailContentViewFragment.context
                        // Opens the prompt detail only when hosted in the detail activity and the
                        // prompt has an id.
                        if (activity is UGCShortPostDetailActivity && promptId != null) {
                            VideoPromptDetailActivity.start(activity, promptId, "ugc_short_post_detail")
                        }
                    }
                }
            } else {
                d2dListSmall.visibility = View.GONE
            }
        }
    }

    /**
     * Replays the emoji display if the bar is showing, then redraws the count and the inline
     * comments from the card's current comment list.
     */
    private fun onCommentUpdate(newsObserver: News) {
        if (binding.postSection.emojiBar.emojiBar.visibility == View.VISIBLE) {
            binding.postSection.emojiBar.emojiBar.showEmojiOnTargetView()
        }
        setAllCommentsView(newsObserver.commentCount)
        addComments(
            binding.commentContainerView,
            (newsObserver.card as UGCShortPostCard).commentList,
            newsObserver
        )
    }

    /**
     * Returns only a listener set through the setter, never the default built in `setUpImages`.
     */
    fun getOnImageClickListener(): ImageViewPagerAdapter.OnItemClickListener? {
        return onImageClickListener
    }

    /**
     * It has to be set before `bindData` runs; setting it later does not change the image adapter
     * that already exists.
     */
    fun setOnImageClickListener(onImageClickListener: ImageViewPagerAdapter.OnItemClickListener?) {
        this.onImageClickListener = onImageClickListener
    }
}
