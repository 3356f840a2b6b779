/*
 * A feed card that shows a horizontal row of videos and moves one shared inline player between the
 * row's items. setData binds a card. It stores the channel, source and listener, drops
 * upload-video entries when the creator entrance is off, and fills the adapter. It also prepares
 * the player with the first document, restores the row's saved scroll offset, and shows the title
 * and the optional CTA. When scrolling stops, autoPlayVideo waits 200 ms; updateVideoPlayback then
 * picks the first item showing more than 95% of its width, has the adapter attach the player there
 * and starts muted playback. Clicks on items open the article, or open the camera through a lazily
 * registered result launcher whose result opens the uploading dialog. onFinishInflate must run
 * before setData, and release frees the player when the card is discarded.
 */
package com.renteto.feature.newslist.cardWidgets.videomodule

import com.renteto.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.card.CampaignCtaModuleHorizontalCard
import com.renteto.data.card.VideoModuleHorizontalCard
import com.renteto.data.card.VideoNativeCard
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.RecyclerAdapter
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import com.renteto.feature.newslist.cardWidgets.videomodule.adapter.VideoModuleAdapter
import com.renteto.feature.newslist.cardWidgets.videomodule.player.VideoModulePlayerListener
import com.renteto.feature.newslist.cardWidgets.videomodule.player.VideoModulePlayerView
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.video.VideoPlayUtils
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.video.hashtag.VideoHashTagLandingActivity
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import androidx.activity.ComponentActivity
import app.coroutine.launchWithErrorHandler
import app.glide.ImageUrlHelper
import app.news.routing.NewsIntents
import app.source.SourcePage
import ads.events.FeedEventLogger
import java.util.LinkedList

class VideoModuleHorizontalCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ModuleBaseAdapter.ModuleCardView {
    /**
     * Assigned in onFinishInflate, so calling setData before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleTv: TextView
    private lateinit var divider: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var ctaLayout: ViewGroup
    private lateinit var ctaCaptionTv: TextView
    /**
     * Built during construction with the context cast to Activity, so any other context makes
     * construction fail with a ClassCastException.
     */
    @JvmField val adapter: VideoModuleAdapter = VideoModuleAdapter(getContext() as Activity, this)
    override fun getAdapter() = adapter

    /**
     * The card's position in the outer feed, passed to onVideoHorizontalModuleVideoItemClick; it
     * is -1 until setData runs.
     */
    private var mPosition = -1
    private var mActionListener: OnNewsActionListener? = null

    private var actionSource: SourcePage? = null
    private var currentChannel: Channel? = null

    private var mCard: VideoModuleHorizontalCard? = null

    @JvmOverloads
    fun setData(
        item: ListViewItemData?,
        listener: OnNewsActionListener?,
        currentChannel: Channel?,
        actionSource: SourcePage?,
        isCta: Boolean,
        shouldSetDivider: Boolean = true,
        position: Int
    ) {
        val news = item?.news
        this.currentChannel = currentChannel
        this.actionSource = actionSource
        // A cast to a nullable type lets a null card through, but a card of another type throws
        // ClassCastException.
        mCard = item?.card as VideoModuleHorizontalCard?
        mActionListener = listener
        mPosition = position
        adapter.mModuleCard = mCard
        recyclerView.adapter = adapter
        // Removes both the offset listener and the autoplay listener from an earlier bind, so a
        // recycled view does not stack listeners.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The offset is saved only once scrolling settles, keyed by the outer item's
                // docid.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Remember the horizontal offset so it can be restored on rebind
                    RecyclerAdapter.sNewsModulePositionCache[news?.docid] =
                        recyclerView.computeHorizontalScrollOffset()
                }
            }
        })

        // Assigns a new filtered list back to the card itself, so later binds of the same card
        // start from the filtered list.
        if (!VideoCreatorUtils.hasVideoUgcEntrance()) {
            mCard?.documents?.let { list ->
                mCard?.documents = filterVideoShareItemInList(list)
            }
        }
        // The adapter receives the same list that bindPlayerToPosition later indexes, so adapter
        // positions match mCard.documents.
        adapter.update(mCard?.documents, currentChannel, mItemClickListener)
        mCard?.apply {
            // Only a non-empty list prepares the player and adds the autoplay listener, so an
            // empty row never autoplays on scroll.
            documents?.getOrNull(0)?.apply {
                setPlayerViewData(this, 0)
                setupScrollListener()
            }
        }

        titleTv.run {
            if (mCard is CampaignCtaModuleHorizontalCard) {
                text = (mCard as CampaignCtaModuleHorizontalCard).hashTag
            } else {
                text = mCard?.moduleTitle
            }
            // TextView stores null text as empty, so a missing title or hashtag hides the view.
            visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        }

        // scrollBy is relative to the current offset; for example, a cached 540 moves the row 540
        // px toward its end.
        RecyclerAdapter.sNewsModulePositionCache[news?.docid]?.let { cachedPos ->
            recyclerView.scrollBy(cachedPos, 0)
        }

        // Copied into a local val so the smart cast to CampaignCtaModuleHorizontalCard holds,
        // since mCard is a mutable property.
        val moduleCard = mCard
        // The CTA shows only when the caller asks for it, the card is a campaign card and ctaInfo
        // is present.
        if (!isCta || moduleCard !is CampaignCtaModuleHorizontalCard || moduleCard.ctaInfo == null) {
            ctaLayout.visibility = View.GONE
        } else {
            ctaLayout.visibility = View.VISIBLE
            ctaCaptionTv.text = moduleCard.ctaInfo!!.caption
            ctaLayout.setOnClickListener { v ->
                onCtaClick(
                    moduleCard,
                    this,
                    v
                )
            }
        }
        divider.visibility = if (shouldSetDivider) View.VISIBLE else View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleTv = findViewById(R.id.title)
        recyclerView = findViewById(R.id.recycler_view)
        ctaLayout = findViewById(R.id.board_compound_play_container)
        ctaCaptionTv = findViewById(R.id.board_right_action)
        divider = findViewById(R.id.divider)
    }

    /**
     * Passed to the adapter in setData; each callback receives the tapped document and its
     * position within the row.
     */
    private val mItemClickListener = object : OnVideoModuleItemClickListener {
        override fun onClickShortPost(news: News?, position: Int) {
            FeedEventLogger.logNewsModuleClick(
                news,
                mCard?.moduleId,
                mCard?.moduleName,
                currentChannel?.id,
                position
            )
            news?.let {
                NewsIntents.startNewsIntent(context, it, currentChannel, null)
            }
        }

        override fun onClickVideo(news: News?, position: Int) {
            onClickVideoPlayer(news, position)
        }

        // Nothing happens when no ComponentActivity is found or the login check fails. When
        // uploads are not yet allowed, the permission is requested in the activity's lifecycle
        // scope, and any returned media info is stored before the camera opens. The camera is
        // launched whether or not new info came back.
        override fun onClickShareVideo(news: News?, position: Int) {
            VideoTrackHelper.reportCarouselCreateVideo()
            (VideoUtils.scanForActivity(context) as? ComponentActivity)?.let {
                if (VideoUtils.checkUserLogin(it)) {
                    if (!VideoCreatorUtils.canUploadVideo()) {
                        it.lifecycleScope.launchWithErrorHandler(null) {
                            NBService.service.addUploadVideoPermission()?.let { newInfo ->
                                VideoTrackHelper.reportNewCreator("video_h_scroll")
                                GlobalDataCache.getInstance().mediaInfo = newInfo
                            }
                            createPostLauncher?.launch(CameraActivity.getIntent(it, "video_h_scroll"))
                        }
                    } else {
                        createPostLauncher?.launch(CameraActivity.getIntent(it, "video_h_scroll"))
                    }
                }
            }
        }
    }

    /**
     * Registered on first use rather than at construction; the launcher is null when the host is
     * not a FragmentActivity, and the launch calls then do nothing.
     */
    private val createPostLauncher
        by lazy {
            resolvePostLauncher(this)
        }

    private fun resolvePostLauncher(v: VideoModuleHorizontalCardView): ActivityResultLauncher<Intent>? {
        val activity = VideoUtils.scanForActivity(v.context)
        return if (activity is FragmentActivity) {
            activity.activityResultRegistry.register(
                "activity_result",
                ActivityResultContracts.StartActivityForResult()
            ) {
                handleCameraResult(activity, it)
            }
        } else {
            null
        }
    }

    /**
     * The Intent returned by the camera screen is handed on with the activity's fragment manager.
     */
    private fun handleCameraResult(activity: FragmentActivity, result: ActivityResult) {
        val resultCode = result.data
        UploadingDialogFragment.startFromActivityResult(resultCode, activity.supportFragmentManager)
    }

    /**
     * A single player per card view; bindPlayerToPosition moves it between item positions.
     */
    private var playerView = VideoModulePlayerView(getContext())
    /**
     * -1 means the player is not attached to any item.
     */
    private var currentPlayingPos = -1

    /**
     * Returns early unless the document's card is a VideoNativeCard. The height uses integer math,
     * so a width of 400 gives 700.
     */
    private fun setPlayerViewData(news: News, position: Int) {
        val videoNativeCard = news.card as? VideoNativeCard ?: return
        val width = VideoModuleAdapter.getItemWidth(0)
        playerView.run {
            widthRatio = width
            heightRatio = width * 7 / 4
            startVideo()
            setListener(width, object : VideoModulePlayerListener {
                override fun clickPoster() {
                    onClickVideoPlayer(news, position)
                }
            })
            setUp(news.videoFile, news.title)
            // Playback is muted on every bind; playVideo mutes again before starting.
            mediaInterface?.setMuted(true)
            setLogModel(
                news,
                position,
                currentChannel?.name,
                currentChannel?.id,
                null,
                videoNativeCard.duration * 1000,
                null,
                null
            )
            // Glide is bound to the player view, so the poster load is skipped while the view is
            // detached.
            posterImageView?.takeIf { isAttachedToWindow }?.let { imageView ->
                Glide.with(this).asBitmap().load(ImageUrlHelper.getSizedImageUrl(0, 0, news.image)).into(imageView)
            }
            authorNameTextView?.text = videoNativeCard.name
            avatarImageView?.loadImage(0, 0, videoNativeCard.authorIcon)
        }
    }

    /**
     * Returns when the link is empty; only the "prompt" and "hashtag" types open a screen, and any
     * other type does nothing.
     */
    private fun onCtaClick(cta: CampaignCtaModuleHorizontalCard, view: View, clickedView: View) {
        cta.ctaInfo!!.let {
            if (TextUtils.isEmpty(it.link)) return
            if (cta.ctaInfo!!.type == "prompt") {
                VideoPromptDetailActivity.start(view.context, cta.ctaInfo!!.link!!, "stream")
            } else if (cta.ctaInfo!!.type == "hashtag") {
                view.context.startActivity(
                    VideoHashTagLandingActivity.getIntent(
                        view.context,
                        cta.ctaInfo!!.link!!
                    )
                )
            }
        }
    }

    fun autoPlayVideo() {
        // The 200 ms delay gives the row time to settle before visibility is measured.
        recyclerView.postDelayed({ runAutoPlay(this) }, 200)
    }

    private fun runAutoPlay(vmCardView: VideoModuleHorizontalCardView) {
        vmCardView.updateVideoPlayback()
    }

    /**
     * For the same position, the player is only restarted when its mState is 0. For a new
     * position, the old item's player is released first, then the player is attached, rebound and
     * started, and the position is recorded.
     */
    private fun bindPlayerToPosition(position: Int) {
        if (position == currentPlayingPos) {
            if (playerView.mState == 0) {
                VideoPlayUtils.playVideo(playerView)
            }
            return
        }

        if (currentPlayingPos != -1) {
            adapter.releasePlayerView(currentPlayingPos)
        }

        adapter.attachPlayerView(position, playerView)

        mCard?.documents?.get(position)?.let { news ->
            setPlayerViewData(news, position)
            playVideo()
        }

        currentPlayingPos = position
    }

    private fun playVideo() {
        playerView.mediaInterface?.setMuted(true)
        // Playback is not requested again while mState is 5 or 6.
        if (playerView.mState != 5 && playerView.mState != 6) {
            VideoPlayUtils.playVideo(playerView)
        }
    }

    /**
     * Returns a new LinkedList that keeps the original order minus the upload-video entries.
     */
    private fun filterVideoShareItemInList(list: LinkedList<News>): LinkedList<News> {
        return list.filter {
            !isNewsCTypeEqualsUploadVideo(it)
        }.toCollection(LinkedList<News>())
    }

    private fun isNewsCTypeEqualsUploadVideo(news: News) =
        news.cType == News.ContentType.UPLOAD_VIDEO.toString()

    /**
     * Only width is checked. getGlobalVisibleRect returns false when the view is fully clipped;
     * otherwise a 400 px item needs more than 380 px visible.
     */
    private fun isViewWholeVisible(view: View): Boolean {
        val rect = Rect()
        val getVisible = view.getGlobalVisibleRect(rect)
        return if (getVisible) {
            rect.width() > view.width * 0.95
        } else {
            false
        }
    }

    /**
     * The click is logged even when news is null; navigation and the listener callback follow only
     * for a real document.
     */
    private fun onClickVideoPlayer(
        news: News?,
        position: Int
    ) {
        FeedEventLogger.logNewsModuleClick(
            news,
            mCard?.moduleId,
            mCard?.moduleName,
            currentChannel?.id,
            position
        )
        news ?: return
        //跳转到文章详情页
        val extras = Bundle()
        actionSource?.let {
            extras.putSerializable("action_source", it)
        }
        NewsIntents.startNewsIntent(
            context,
            news,
            currentChannel,
            extras
        )
        // Reports both the card's feed position and the tapped item's position within the row.
        mActionListener?.onVideoHorizontalModuleVideoItemClick(news, mPosition, position)
    }

    private fun setupScrollListener() {
        // Idle triggers a delayed autoplay, and dragging pauses the video only when the player's
        // mState is 5.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> autoPlayVideo()
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (playerView.mState == 5) {
                            VideoPlayUtils.pauseVideo("scroll")
                        }
                    }
                }
            }
        })
    }

    private fun smoothScrollToPositionWithOffsetHorizontal(
        view: RecyclerView,
        position: Int,
        edgeOffset: Int = 0
    ) {
        val smoothScrollerTo = HorizontalOffsetSmoothScroller(view.context, edgeOffset).apply {
            targetPosition = position
        }
        val layoutManager = view.layoutManager
        // Forces horizontal orientation before the scroll starts.
        if (layoutManager is LinearLayoutManager) {
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        }

        view.layoutManager?.startSmoothScroll(smoothScrollerTo)
    }

    /**
     * Releases the media interface and detaches the player from whatever item holds it, leaving
     * currentPlayingPos unchanged.
     */
    fun release() {
        playerView.mediaInterface?.release()
        playerView.parent?.run {
            (this as ViewGroup).removeView(playerView)
        }
    }

    fun scrollTo(index: Int, needAutoPlay: Boolean = false) {
        // The scroll is posted, and the optional autoplay runs 200 ms later. Once the scroll
        // settles, the idle listener triggers autoplay again.
        recyclerView.post {
            smoothScrollToPositionWithOffsetHorizontal(
                recyclerView,
                index,
                0
            )
        }
        if (needAutoPlay) {
            autoPlayVideo()
        }
    }

    fun updateVideoPlayback() {
        // Throws if the row's layout manager is not a LinearLayoutManager.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        var firstVisibleItemPosition: Int = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = lm.findLastVisibleItemPosition()

        when {
            // NO_POSITION means no item is laid out yet, for example before the first layout pass or with
            // an empty list, so nothing is bound.
            firstVisibleItemPosition == RecyclerView.NO_POSITION -> return
            // An inverted range likewise means nothing usable is laid out.
            firstVisibleItemPosition > lastVisibleItemPosition -> return
            else -> {
                // Scans visible items in order and binds only the first that passes the 95% check.
                // If none passes, the current binding is left as it is.
                while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                    val itemView: View? = lm.findViewByPosition(firstVisibleItemPosition)
                    if (itemView != null && isViewWholeVisible(itemView)) {
                        bindPlayerToPosition(firstVisibleItemPosition)
                        return
                    } else {
                        firstVisibleItemPosition++
                    }
                }
            }
        }
    }
}
