/*
 * Runs a vertically paging immersive video feed in a ViewPager2 whose ConcatAdapter joins the
 * stream adapter and a footer adapter. mNewsItems is the single list that every path changes and
 * then pushes to the pager through submitList. onViewCreated picks the entry path: fetch a tab
 * feed, fetch one document, fetch a drama's episodes, or start from the passed News. Each path
 * calls initView before items are submitted. The page-change callback is the hub: on each
 * selection it pages in more videos near the end, inserts or skips ad slots, starts playback,
 * preloads upcoming files and records impressions and history. A full-screen mode swaps the list
 * for horizontally related videos and splices the old items back on exit, while drama mode appends
 * a lock item and saves watch progress in preferences.
 */
package com.renteto.feature.video.stream

import app.ads.AdListener2
import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdUtils
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.common.ui.AccountDataCleaner
import app.common.ui.ToastUtils
import app.work2.BaseParser
import app.coroutine.CoroutineLauncher
import app.ui.binding.PagerBinding
import ads.events.AdEventLogger
import ads.events.FeedEventLogger
import concurrent.BackgroundExecutor2
import app.work3.MainThreadHandler
import melritro.ReadingHistoryManager
import events.EventLogger
import app.ads.msp.MspAdUtils
import popup.PopupPosition
import app.util.PreferenceStore
import app.focus.AssetReader
import app.news.routing.NewsIntents
import app.source.SourcePage
import overlay.LoadingState
import overlay.PageStatusHelper
import app.ui.dialog.QueuedTipPopup
import app.feed.tracking.NewsLogEntry

import com.facebook.ads.InterstitialAd
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.api.doc.GetVideoRelatedApi
import com.renteto.api.newslist.NewsListApi
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.AdListCard
import com.renteto.data.card.CreatorOnboardingBannerCard
import com.renteto.data.card.VideoNativeCard
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.ContentGestureDetector
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.util.TabStayTracker
import com.renteto.feature.minidrama.MiniDramaExploreActivity
import com.renteto.feature.minidrama.data.DramaEpisodes
import com.renteto.feature.newslist.dislike.DislikeBottomDialogFragment
import com.renteto.feature.video.BloomCardManager
import com.renteto.feature.video.VideoPlayUtils
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.video.api.VideoService
import com.renteto.feature.video.api.bean.VideoList
import com.renteto.feature.video.cache.VideoPreloadWorker
import com.renteto.feature.video.feedback.SelfVideoOptionDialogFragment
import com.renteto.feature.video.stream.onboarding.VideoOnBoardingActivity
import com.renteto.feature.video.stream.pager.VideoStreamAdapter
import com.renteto.feature.video.stream.pager.VideoStreamFooterAdapter
import com.renteto.feature.video.stream.vh.DramaLockHolder
import com.renteto.feature.video.stream.vh.VideoStreamAdHolder
import com.renteto.feature.video.stream.vh.VideoStreamHolder
import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolder
import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolderV2
import com.renteto.feature.video.trackevent.ReportUtils
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.VideoPostHomeActivity
import com.renteto.feature.videocreator.VideoStatus
import com.renteto.feature.videocreator.model.VideoPostContent
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker
import com.renteto.nbui.arch.BaseBindingFragment
import com.almevia.msp.api.MSPAd

import java.util.LinkedList

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

/**
 * Serves as the bottom bar's feedback listener, an ad listener and the episode sheet's listener,
 * and also overrides further holder callbacks for skipping, drama playback, full-screen switching
 * and exiting.
 */
class VideoStreamFragment :
    BaseBindingFragment<PagerBinding>(),
    VideoStreamBottomBar.OnFeedbackListener,
    AdListener2,
    DramaEpisodeBottomSheetDialogFragment.EpisodeInteractionListener {

    /**
     * Returns false whatever the fragment's lifecycle state is.
     */
    override fun isDestroyed(): Boolean = false

    val CHANNEL_NAME = "feed_ellipsis"

    /**
     * Read from the fragment arguments in onViewCreated. If the arguments hold no
     * VideoStreamParams the activity is finished and the field is never assigned.
     */
    lateinit var params: VideoStreamParams

    /**
     * Caps how many upcoming files tryPreload starts on each selection, counting only items that
     * are not ads and that have a video file.
     */
    private val MAX_PRELOAD_VIDEO_COUNT = 2

    /**
     * Created in initView. Any submitList or footer call before initView has run would hit an
     * uninitialized lateinit property.
     */
    private lateinit var mVideoStreamAdapter: VideoStreamAdapter
    private lateinit var mVideoStreamFooterAdapter: VideoStreamFooterAdapter

    /**
     * cEnd of the last related page that arrived. Another page is requested only while
     * mRelatedStart <= this value, so at most one request is outstanding. Example: start at 0/0; a
     * request for 0..10 moves mRelatedStart to 10, and 10 <= 0 fails until the response sets this
     * to 10.
     */
    private var mAlreadyFetchRelatedNum = 0
    /**
     * Same gate as mAlreadyFetchRelatedNum, but for full-screen paging driven by
     * mFullRelatedStart.
     */
    private var mAlreadyFetchFullRelatedNum = 0

    /**
     * Wall-clock start of the current reading span, 0 while no span runs. onStop folds the span
     * into mReadTime.
     */
    private var mReadStart: Long = 0
    private var mReadTime: Long = 0
    /**
     * Start of the impression timer for the current page. 0 until the first selection, so that
     * selection only starts the clock.
     */
    private var mCheckStart: Long = 0

    /**
     * Set by initItems when a cached channel list exists for the opening video. It stops the page
     * callback from requesting related videos.
     */
    private var isFromVideoList = false

    /**
     * Remembers which camera entry point was tapped while logged out. onActivityResult uses it
     * after login and then clears it.
     */
    private var startCameraSource: String? = null

    /**
     * Registered as a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires. The result goes to UploadingDialogFragment.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val createPostLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        UploadingDialogFragment.startFromActivityResult(
            result.data, childFragmentManager
        )
    }
    /**
     * Index of the selected page, -1 before any selection. Inside onPageSelected it still holds
     * the previous page until the very end, and several checks rely on that.
     */
    var mCurrentItem: Int = -1
    /**
     * A var because onClickExitFullScreen replaces it with a sub-list view of itself.
     */
    var mNewsItems: MutableList<News> = ArrayList()
    /**
     * Offset of the next related page to request. It is advanced by the page size before the
     * response arrives, and rolled back on failure.
     */
    var mRelatedStart: Int = 0
    private var mFullRelatedStart: Int = 0
    /**
     * Empty means no reason has been recorded yet. Back handlers set it, onStop falls back to
     * "goToBackground", and logClickDoc clears it after reporting.
     */
    private var mCloseReason: String = ""
    private var isInited = false
    /**
     * True only while onPageSelected runs. submitList checks it and reposts itself instead of
     * changing the adapter in the middle of a page change.
     */
    private var inPageTransition = false

    /**
     * handleDramaContent turns this off until its delayed seek to the target episode, so the first
     * bound episode does not start on its own.
     */
    private var canAutoPlay = true

    private val mRelatedSizeInEachRequest = 10

    /**
     * Docids of native videos already added, used to drop duplicates across pages. Onboarding
     * slides and creator banners are never recorded, so they can appear more than once.
     */
    private val mHasVideoDocMap: MutableMap<String, Boolean> = HashMap()

    /**
     * Parsed once from the immersive-video ad config when the fragment is constructed. When it is
     * null, ad insertion, interstitials and prefetching are all skipped.
     */
    private val mAdListCard: AdListCard? =
        AdListCard.fromJSON(AdUtils.getAdConfig(AdUtils.AdParams.IMMERSIVE_VIDEO))
    /**
     * Cards that carry an inserted MSP ad. onDestroyView destroys each one and then empties the
     * list.
     */
    private val mMspAdListCards: MutableList<AdListCard> = ArrayList()
    /**
     * Makes prefetchAds run at most once per fragment instance.
     */
    private var hasLoaded = false

    /**
     * hasAutoScrolledToNext limits the automatic swipe to one per fragment. hasScrollToNext
     * becomes true once any page after the first is selected and stops later automatic swipes.
     */
    private var hasAutoScrolledToNext = false
    private var hasScrollToNext = false

    /**
     * dispatchTouchEvent removes every pending callback and message from this handler on each
     * finger down and up.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * dispatchTouchEvent cancels this on touch and, if it was still running, snaps the list back
     * to mCurrentItem.
     */
    var mAnimator: ValueAnimator? = null
    private var fontAnimator: ValueAnimator? = null

    /**
     * Only handleDramaContent sets this. Afterwards the last item is the paywall lock and related
     * paging stops.
     */
    private var isInMiniDramaStreamMode = false
    /**
     * True while a multi-format interstitial is on screen. It suppresses autoplay until
     * onDismissed clears it.
     */
    private var isDisplayingInterstitialAd = false
    private val adsViewModel: VideoSteamInterstitialAdsViewModel by viewModels()

    /**
     * State saved when full screen starts. readVideoList holds the items before the position and
     * notReadVideoList the items after it; onClickExitFullScreen splices both back around the
     * full-screen list.
     */
    private var fullVideoStartFromPos = -1
    private var readVideoList: LinkedList<News> = LinkedList<News>()
    private var notReadVideoList: LinkedList<News> = LinkedList<News>()

    /**
     * Latched on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL, so a drag that starts near
     * the seek bar is never fed to the swipe detector.
     */
    private var touchStartedOnSeekBar = false
    /**
     * Created lazily on the first touch that is not on the seek bar.
     */
    private var detector: ContentGestureDetector? = null

    /**
     * track all chapters a user has swiped to in this session
     */
    private var dramaChaptersPlayed: MutableList<Int> = ArrayList()

    /**
     * All per-page work runs here, in this order: clamp the position, page in more data, log the
     * previous impression, handle the new holder by its type, and only then record mCurrentItem
     * and preload.
     */
    private val mPagerCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // The holder selected last, so that an ad holder gets onPageUnselected when the user
        // leaves it.
        private var prevHolder: RecyclerView.ViewHolder? = null
        override fun onPageSelected(position: Int) {
            // initView may turn swiping off when related videos are not needed. Drama mode turns
            // it back on at the first selection.
            if (BaseParser.isDramaEnabled() && !binding.viewPager.isUserInputEnabled) {
                binding.viewPager.isUserInputEnabled = true
            }

            // The try/finally resets inPageTransition on every one of the early returns below.
            try {
                inPageTransition = true
                super.onPageSelected(position)
                if (mNewsItems.isEmpty()) {
                    return
                }
                // Any position outside the list jumps to the last item without animation, and the
                // callback runs again for that item. Example: 5 items and position 7 give
                // validPosition 4, so the pager moves to 4.
                val size = mNewsItems.size - 1
                val validPosition = position.coerceIn(0, size)
                if (validPosition != position) {
                    binding.viewPager.setCurrentItem(size, false)
                    return
                }
                val currentNews = mNewsItems[validPosition]

                // hide next btn, back btn on lock drama content
                if (BaseParser.isDramaEnabled() && isInMiniDramaStreamMode) {
                    // clear last drama played so it doesn't get saved in minidramaexplore page
                    if (mCurrentItem > 0 && position < mNewsItems.size - 1) {
                        // Moving to a later page that is not the lock clears the saved paywall
                        // drama and episode.
                        PreferenceStore.putString(
                            "paywall_drama_last_drama_played",
                            ""
                        )
                        PreferenceStore.putInt(
                            -1,
                            "paywall_drama_last_episode_played"
                        )
                    }

                    // if lock screen is viewable
                    if (position == mNewsItems.size - 1) {
                        binding.btnBack.visibility = View.GONE
                        binding.btnDramaExplore.visibility = View.GONE
                    }
                }

                if (position >= mNewsItems.size) {
                    if (mNewsItems.size > 0) {
                        binding.viewPager.setCurrentItem(mNewsItems.size - 1, false)
                    }
                    return
                }

                // More videos are paged in only for sources that need them, never for a cached
                // channel list, and never on the first page.
                if (needRequestRelatedVideos()
                    && !isFromVideoList &&
                    position > 0
                ) {
                    // 退出横滑/ 正常播放的逻辑分开， 横滑下继续横滑
                    if (isVideoFullScreen(position)) {
                        // The request fires within two items of the end. Example: with 12 items,
                        // selecting position 10 passes 10 >= 10.
                        if (mFullRelatedStart <= mAlreadyFetchFullRelatedNum
                            && position >= mNewsItems.size - 2
                        ) {
                            fetchHorizontalRelatedVideo(position, true)
                        }
                    } else {
                        if (mRelatedStart <= mAlreadyFetchRelatedNum
                            && position >= mNewsItems.size - 2
                            && !isInMiniDramaStreamMode
                        ) {
                            // mCurrentItem is still the page being left here, so the request
                            // reports that video as the last one watched.
                            fetchRelated(mCurrentItem, position)
                        }
                    }
                }

                // After the first selection, each later one logs how long the previous page stayed
                // on screen.
                if (mCheckStart == 0L) {
                    mCheckStart = System.currentTimeMillis()
                } else {
                    // Check feed
                    logCheck(mCurrentItem)
                }
                // Reselecting the same position skips pausing and all holder handling below.
                if (mCurrentItem != position) {
                    VideoPlayUtils.pauseVideo("scroll")
                    if (position > 0) {
                        hasScrollToNext = true
                    }
                    // ViewPager2's first child is its internal RecyclerView.
                    // findViewHolderForAdapterPosition returns null for a page that is not bound
                    // yet, and then none of the per-type handling runs.
                    if (binding.viewPager.getChildAt(0) is RecyclerView) {
                        val nextHolder =
                            (binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
                        if (prevHolder != nextHolder) {
                            if (prevHolder is VideoStreamAdHolder) {
                                (prevHolder as VideoStreamAdHolder).onPageUnselected()
                            }
                            prevHolder = nextHolder
                        }
                        if (nextHolder is VideoStreamHolder) {
                            // Track drama chapters watched inside a single swipe session
                            if (isInMiniDramaStreamMode) {
                                val chapterId =
                                    currentNews.dramaMetadata?.chaptId
                                chapterId?.let { dramaChaptersPlayed.add(it) }
                            }

                            // Ads are considered only in normal-screen mode, outside the drama
                            // stream when dramas are enabled, and only when an ad config exists.
                            val isAdShown =
                                !isVideoFullScreen(position) && (
                                        !BaseParser.isDramaEnabled() || !isInMiniDramaStreamMode
                                        ) && mAdListCard != null
                            if (isAdShown) {
                                // Gives the ad the content URLs of the items on either side.
                                // Example: at position 3 it gets the URLs for items 2 and 4; at
                                // position 0 it gets only item 1's.
                                mAdListCard!!.neighboringContentUrls = getNeighboringContentUrls(
                                    position
                                )
                            }
                            if (isAdShown && mAdListCard!!.isImmersiveMultiFormat) {
                                // Stays true only when an MSP ad is actually inserted. Every other
                                // branch sets it to false so that the prefetch below can run.
                                var hasNewAds = true
                                if (adsViewModel.isAdSlot(position + 1)) {
                                    if (mAdListCard.useMspSdk) {
                                        // MSP ads are inserted only when swiping forward. A fresh
                                        // card is parsed for each one, so every inserted ad keeps
                                        // its own loaded MSPAd.
                                        val mspAdListCard = if (mCurrentItem < position) {
                                            AdListCard.fromJSON(AdUtils.getAdConfig(AdUtils.AdParams.IMMERSIVE_VIDEO))
                                        } else null
                                        val mspAd: MSPAd? = mspAdListCard?.let { MspAdUtils.getAd(it) }
                                        if (mspAdListCard != null && mspAd != null) {
                                            mspAdListCard.loadedMspAd = mspAd
                                            mMspAdListCards.add(mspAdListCard)

                                            insertAdSlot(position + 1, mspAdListCard)
                                        } else {
                                            // enable ad prefetch
                                            hasNewAds = false
                                        }
                                    } else {
                                        // Asks AdManager for a winning ad for this slot, passing
                                        // whether the interstitial cap is reached and the current
                                        // position.
                                        val winner = AdManager.getInstance().peekWinnerAd(
                                            mAdListCard.slotName.orEmpty(),
                                            mAdListCard,
                                            adsViewModel.interstitialImpCapReached(),
                                            position
                                        )
                                        if (winner != null) {
                                            // An interstitial winner is shown at once instead of
                                            // being inserted. Its result is stored so that the
                                            // video selected next does not autoplay under it.
                                            if (AdUtils.isInterstitial(winner.network)) {
                                                // 全屏广告强制展示
                                                isDisplayingInterstitialAd =
                                                    adsViewModel.showInterstitialAdMultiFormat(
                                                        mAdListCard,
                                                        position
                                                    )
                                            } else if (mCurrentItem < position) {
                                                // only insert the ad holder when swiping forward
                                                insertAdSlot(position + 1)
                                            } else {
                                                // prefetched ad is not displayed on swipe back. clear cache
                                                AdLog.logDebug("immersive: clearAuctionResult when there is cached non-interstitial Ad but swipe backward")
                                                AdManager.getInstance().clearWaterfall(mAdListCard.slotName)
                                            }
                                        } else {
                                            AdLog.logDebug("immersive: clearAuctionResult when no cached Ads on ad slot")
                                            AdManager.getInstance().clearWaterfall(mAdListCard.slotName)
                                        }
                                        hasNewAds = false
                                    }
                                } else {
                                    AdLog.logWarning("immersive: next pos is NOT an ad slot: ${position + 1}")
                                    hasNewAds = false
                                }

                                // Reports a slot impression for the current position. The view
                                // model decides whether anything is sent.
                                adsViewModel.tryReportAdSlotImpression(position)

                                // prefetch only when no new ad slot was filled
                                if (!hasNewAds && position > 0 && adsViewModel.shouldPrefetch(
                                        position
                                    )
                                ) {
                                    AdLog.logWarning("immersive: prefetch ad. current pos: $position")
                                    adsViewModel.loadAdsImmersiveVideo(
                                        requireContext().applicationContext,
                                        this@VideoStreamFragment
                                    )
                                } else {
                                    AdLog.logWarning("immersive:should NOT prefetch Ads at position: $position")
                                }
                            }

                            onVideoStreamHolderSelected(
                                nextHolder, position, currentNews, isDisplayingInterstitialAd
                            )
                        } else if (nextHolder is VideoStreamAdHolder) {
                            // The ad holder gets the view model so it can fill itself from ads
                            // already loaded.
                            nextHolder.onPageSelected(adsViewModel)
                            val hasVideoAd = nextHolder.filledWithAds()
                            if (!hasVideoAd) {
                                // If this ad slot has no ad, jump over it
                                val to = (if (mCurrentItem < position) position + 1 else position - 1)
                                    .coerceAtLeast(0)
                                    .coerceAtMost(mNewsItems.size - 1)
                                binding.viewPager.setCurrentItem(to, false)
                                return
                            } else {
                                adsViewModel.updateLastShownPos(position)
                                adsViewModel.tryReportAdSlotImpression(position, true)
                            }
                        } else if (nextHolder is VideoStreamOnBoardingHolder) {
                            VideoTrackHelper.reportVideoOnboardingSlides(position, 1)
                        } else if (nextHolder is DramaLockHolder) {
                            // hide next btn, back btn on lock drama content
                            binding.btnBack.visibility = View.GONE
                            binding.btnDramaExplore.visibility = View.GONE

                            ReportUtils.logPaywallImpression(currentNews.dramaMetadata?.dramaId)
                            nextHolder.updateUiState()
                        }

                        // The camera button is hidden on ads, onboarding, lock and drama pages,
                        // and wherever UGC entry is unavailable.
                        if (nextHolder is VideoStreamOnBoardingHolder ||
                            nextHolder is VideoStreamAdHolder ||
                            nextHolder is VideoStreamOnBoardingHolderV2 ||
                            nextHolder is DramaLockHolder ||
                            BaseParser.isDramaEnabled() && isInMiniDramaStreamMode ||
                            BaseParser.isDramaEnabled() && currentNews.dramaMetadata != null ||
                            !needCameraBtn()
                        ) {
                            binding.btnCamera.visibility = View.GONE
                        } else {
                            binding.btnCamera.visibility = View.VISIBLE
                        }
                    }
                }
                // Recorded only after everything above that compares against the previous page.
                this@VideoStreamFragment.mCurrentItem = position
                if (validPosition + 1 < mNewsItems.size) {
                    // In multi-preload mode it walks forward through up to MAX_PRELOAD_VIDEO_COUNT
                    // playable items. Otherwise it preloads only the next item, and only when that
                    // item is not an ad.
                    if (AssetReader.isMultiPreloadEnabled()) {
                        tryPreload(validPosition + 1, 0)
                    } else {
                        if (mNewsItems[validPosition + 1].contentType != News.ContentType.AD_LIST) {
                            VideoPreloadWorker.startVideoPreloadJob(mNewsItems[validPosition + 1].videoFile)
                        }
                    }
                }

                saveToHistoryDoc(mNewsItems[position])

                // Follow update logic
                val videoMediaInfo = currentNews.mediaInfo
                // Each selection registers another observer tied to the view lifecycle. That
                // observer keeps the media info and position captured at this selection.
                FollowingSocialProfileManager.followUpdate.observe(
                    viewLifecycleOwner
                ) { followingSocialProfiles: ArrayList<SocialProfile>? ->
                    var isFollowing = false
                    if (videoMediaInfo != null && followingSocialProfiles != null) {
                        isFollowing = followingSocialProfiles.contains(videoMediaInfo)
                    }
                    val videoStreamHolder = getVideoStreamHolder(validPosition)
                    videoStreamHolder?.setHasRecentlyFollowed(isFollowing)
                }

                // once swiped to a next drama episode, save last watched drama
                tryToSaveLastWatchedDrama()
            } finally {
                inPageTransition = false
            }
        }
    }

    /**
     * Builds up to two URLs from the docids of the items before and after the position, previous
     * first. Positions outside mNewsItems add nothing.
     */
    private fun getNeighboringContentUrls(position: Int): List<String> {
        val urls: MutableList<String> = ArrayList()

        // previous
        if ((position - 1) in mNewsItems.indices) {
            val doc = mNewsItems[position - 1]
            urls.add("https://app.example/n/${doc.docid}")
        }

        // next
        if ((position + 1) in mNewsItems.indices) {
            val doc = mNewsItems[position + 1]
            urls.add("https://app.example/n/${doc.docid}")
        }

        return urls
    }

    /**
     * False when the page is unbound or is not a video page.
     */
    fun isVideoFullScreen(position: Int): Boolean {
        return getVideoStreamHolder(position)?.isFullScreenStructure() == true
    }

    /**
     * An ad or onboarding page takes the full-screen state of the nearest video page before it.
     * With mCurrentItem at -1 the loop does not run and the result is false.
     */
    fun isRecentVideoFullScreen(): Boolean {
        // loop backwards to the first item; the nearest VideoStreamHolder decides
        for (position in mCurrentItem downTo 0) {
            val videoStreamHolder = getVideoStreamHolder(position)
            if (videoStreamHolder != null) return videoStreamHolder.isFullScreenStructure()
        }
        return false
    }

    /*
    上滑或者退出横滑时，之后加上 Related Videos
     */
    private val mRelatedListener: EasyListener = object : EasyListener() {
        // On success it records cEnd and appends new native videos, which are deduplicated, plus
        // onboarding and banner items, which are not. It resubmits only when a new video arrived.
        // On failure it rolls mRelatedStart back. The footer is shown in every case.
        override fun onAllFinish(r: BaseAPI) {
            if (r is GetVideoRelatedApi) {
                if (r.isSuccessful && r.mRelatedNews.relatedDocs != null) {
                    // cEnd is recorded even when every returned doc was a duplicate, which reopens
                    // the paging gate.
                    mAlreadyFetchRelatedNum = r.cEnd
                    var hasNewDoc = false
                    var i = 0
                    val len = r.mRelatedNews.relatedDocs.size
                    while (i < len) {
                        val newsItem = r.mRelatedNews.relatedDocs[i]
                        if (newsItem != null) {
                            if (News.ContentType.NATIVE_VIDEO == newsItem.contentType
                                && !mHasVideoDocMap.containsKey(newsItem.docid)
                            ) {
                                mNewsItems.add(newsItem)
                                mHasVideoDocMap[newsItem.docid] = true
                                hasNewDoc = true
                            } else if (News.ContentType.VIDEO_ON_BOARDING_SLIDES == newsItem.contentType || News.ContentType.CREATOR_ONBOARDING_BANNER == newsItem.contentType) {
                                mNewsItems.add(newsItem)
                            }
                        }
                        i++
                    }
                    if (hasNewDoc) {
                        updateData()
                    }
                }
            }
            // The rollback makes the next selection near the end request the same page again.
            if (r is GetVideoRelatedApi && !r.isSuccessful) {
                mRelatedStart = mAlreadyFetchRelatedNum
            }
            mVideoStreamFooterAdapter.show()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): PagerBinding {
        // The binding is inflated without a parent and is not attached.
        return PagerBinding.inflate(inflater, null, false)
    }

    /*
    进入视频页后接着拉取视频
    Related Videos
     */
    internal fun fetchRelated(lastPosition: Int, curPosition: Int) {
        if (isFromVideoTab()) {
            // On failure it shows a toast, rolls the offset back and hides the loading wheel.
            CoroutineLauncher.launchWithErrorHandler(lifecycleScope, { _: Exception ->
                ToastUtils.showToastResource(2132018864, Toast.LENGTH_LONG, false)
                mRelatedStart = mAlreadyFetchRelatedNum
                PageStatusHelper.hideLoading(binding.viewPager, LoadingState.LOADING_WHEEL_DARK)
            }) {
                val currentLocation = LocationMgr.getInstance().getCurrentLocation()
                // The start offset is captured before the increment. handleVideoList then resets
                // the offset from the number of videos that actually arrived.
                val cStart = mRelatedStart
                mRelatedStart += mRelatedSizeInEachRequest
                val videoList = VideoService.service.getVideoList(
                    if (params.channelName == "video_tv_tab") "tv" else "list",
                    cStart,
                    mRelatedStart,
                    currentLocation?.postalCode ?: "",
                    GlobalDataCache.getInstance().videoFullyViewedListStr
                )
                // The first call from onViewCreated passes (0, 0) and builds the pager only once
                // the first page has arrived.
                if (lastPosition == 0 && curPosition == 0) {
                    initView()
                }
                // No answer counts as an empty page.
                handleVideoList(cStart, videoList ?: VideoList(emptyList()))
                AccountDataCleaner.markRefreshed(AccountDataCleaner.RefreshType.VIDEO_TAB)
                PageStatusHelper.hideLoading(binding.viewPager, LoadingState.LOADING_WHEEL_DARK)
                // Scroll to top for the first time
                if (lastPosition == -1 && curPosition == -1) {
                    binding.viewPager.postDelayed({
                        binding.viewPager.setCurrentItem(
                            0,
                            false
                        )
                    }, 100)
                }
            }
        } else if (isFromLocalNewsVideoCard()) {
            val listener = RelatedListListener(lastPosition, curPosition, this)
            val newsListApi = NewsListApi(listener)
            newsListApi.queryByChannelId(
                "k122724",
                null,
                mRelatedStart,
                mRelatedStart + mRelatedSizeInEachRequest,
                false,
                false
            )
            newsListApi.dispatch()
        } else {
            // A lastPosition outside the list, such as -1, falls back to the first item as the
            // last watched one.
            val index = if (lastPosition < 0 || lastPosition >= mNewsItems.size) 0 else lastPosition
            val lastDocId = mNewsItems[index].docid

            val getVideoRelatedApi = GetVideoRelatedApi(
                params.news,
                GlobalDataCache.getInstance().videoFullyViewedListStr,
                mRelatedListener,
                this
            )
            getVideoRelatedApi.addCStartAndCEnd(
                mRelatedStart,
                mRelatedStart + mRelatedSizeInEachRequest
            )
            // The last argument is how many items are still ahead. Example: 12 items at position
            // 10 gives 2.
            getVideoRelatedApi.addLastVideoInformation(
                lastDocId,
                VideoPlayUtils.getCurrentPlayTime(),
                mNewsItems.size - curPosition
            )
            // Advanced before dispatch so that the gate in onPageSelected blocks a second request.
            mRelatedStart += mRelatedSizeInEachRequest
            getVideoRelatedApi.dispatch()
        }
    }

    /**
     * The offset moves by the number of items that arrived, not by the page size. Example: cStart
     * 20 with 7 videos sets both counters to 27, which also reopens the gate. Only native videos
     * are deduplicated.
     */
    fun handleVideoList(cStart: Int, videoList: VideoList) {
        mRelatedStart = cStart + videoList.videos.size
        mAlreadyFetchRelatedNum = mRelatedStart
        var hasNewDoc = false
        for (video in videoList.videos) {
            if (video != null) {
                if (News.ContentType.NATIVE_VIDEO == video.contentType
                    && !mHasVideoDocMap.containsKey(video.docid)
                ) {
                    mNewsItems.add(video)
                    mHasVideoDocMap[video.docid] = true
                    hasNewDoc = true
                } else if (News.ContentType.VIDEO_ON_BOARDING_SLIDES == video.contentType || News.ContentType.CREATOR_ONBOARDING_BANNER == video.contentType) {
                    mNewsItems.add(video)
                }
            }
        }
        if (hasNewDoc) {
            updateData()
        }
    }

    /**
     * Sets up a video page once it is current. It is called from the page callback and from the
     * posted first-page passes. The calls to play, comment, details, banner, screen structure and
     * timer are made in this order.
     */
    private fun onVideoStreamHolderSelected(
        nextHolder: VideoStreamHolder,
        position: Int,
        currentNews: News,
        isInterstitialAdDisplay: Boolean = false
    ) {
        // Reports the chaining prompt only for native video cards that carry a prompt id.
        if (currentNews.cType == "native_video") {
            val card = currentNews.card
            if (card is VideoNativeCard) {
                val promptInfo = card.promptInfo
                if (promptInfo != null && !TextUtils.isEmpty(promptInfo.promptId)) {
                    VideoTrackHelper.reportCheckPrompt(
                        promptInfo.promptId!!,
                        currentNews.docId,
                        "video_chaining"
                    )
                }
            }
        }
        GlobalDataCache.getInstance().addVideoViewRecord(currentNews.docId)
        // handle promotion card
        context?.let {
            if (BloomCardManager.shouldShowBloomCard(currentNews, it)) {
                BloomCardManager.logShowVideoCard(currentNews, position)
            }
        }
        if (BaseParser.isDramaEnabled() && currentNews.dramaMetadata != null) {
            binding.btnDramaExplore.visibility = View.VISIBLE
        } else {
            binding.btnDramaExplore.visibility = View.GONE
        }

        // auto play next video
        if (canAutoPlay && !isInterstitialAdDisplay) {
            nextHolder.play()
        }

        // The comment panel is opened only on the first page. Clearing both flags keeps later
        // returns to position 0 from reopening it.
        if (position == 0 && (params.isShowComment || !params.feedCommentId.isNullOrEmpty())) {
            nextHolder.showComment(params.feedCommentId)
            // 只需上报一次
            params.isShowComment = false
            params.feedCommentId = null
        }

        nextHolder.resetDetailsView()
        nextHolder.setBottomCommentBarVisibility(params.isShowBottomCommentBar)
        nextHolder.loadBannerAd()
        nextHolder.isLastItem(position > 0 && position + 1 == mNewsItems.size)
        if (params.isSelfUgcVideo) {
            nextHolder.displaySelfUgcVideo()
        }
        // the next item should be consistent with the current holder
        if (nextHolder.isFullScreenStructure()) {
            nextHolder.gotoFullScreenWithoutStructureChange()
        } else {
            nextHolder.gotoNormalScreenWithoutStructureChange()
        }
        // Called from the page callback, mCurrentItem is still the page being left, so that
        // holder's countdown is the one stopped.
        stopCurrentNextVideoCountDownTimer()
        nextHolder.replaceOptionLayout()
    }

    /**
     * Creates both adapters and attaches them to the pager. It must run before any submitList. The
     * drama, document and tab paths each call it before their first items are submitted.
     */
    fun initView() {
        mVideoStreamAdapter = VideoStreamAdapter(this)
        mVideoStreamAdapter.needViewInFullScreenSource = needViewInFullScreenSource()
        mVideoStreamAdapter.adsViewModel = adsViewModel
        mVideoStreamAdapter.pushId = params.pushId
        mVideoStreamAdapter.pushSrc = params.pushSrc
        mVideoStreamAdapter.channelName = params.channelName
        mVideoStreamAdapter.isShowBottomCommentBar = params.isShowBottomCommentBar
        mVideoStreamAdapter.isInMiniDramaStreamMode = isInMiniDramaStreamMode

        mVideoStreamFooterAdapter = VideoStreamFooterAdapter()
        val config = ConcatAdapter(mVideoStreamAdapter, mVideoStreamFooterAdapter)
        binding.viewPager.setAdapter(config)
        // Keeps two pages bound on each side of the current page, so neighbouring holders can
        // usually be found by adapter position.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.viewPager.registerOnPageChangeCallback(mPagerCallback)
        // Swiping is allowed only for sources that page in related videos. Drama selection turns
        // it back on.
        binding.viewPager.setUserInputEnabled(needRequestRelatedVideos())
        binding.btnCamera.visibility = if (needCameraBtn()) View.VISIBLE else View.GONE
        // A logged-out tap only records the source. The camera opens from onActivityResult after
        // login.
        binding.btnCamera.setOnClickListener {
            if (VideoUtils.checkUserLogin(requireActivity())) {
                activateVideoUploadIfNeeded(true) {
                    createPostLauncher.launch(
                        CameraActivity.getIntent(
                            requireContext(), "video_landing_page"
                        ), null
                    )
                }
            } else {
                startCameraSource = "video_landing_page"
            }
        }
        binding.btnDramaExplore.visibility = View.GONE
        binding.btnDramaExplore.setOnClickListener {
            val sourcePage =
                if (isInMiniDramaStreamMode) "immersive_drama" else "immersive_video"
            // Preview episodes are reported as drama_shorts and full episodes as drama.
            val mediaType =
                if (mNewsItems[mCurrentItem]?.dramaMetadata?.isPreview() == true) "drama_shorts" else "drama"
            val dramaId = mNewsItems[mCurrentItem]?.dramaMetadata?.dramaId
            ReportUtils.logClickDramaExplore(sourcePage, mediaType, dramaId)
            val intent = Intent(
                context, MiniDramaExploreActivity::class.java
            )
            requireContext().startActivity(intent)
        }
        // refreshVideoList and playCurrentItem do nothing until this is set.
        isInited = true
    }

    /**
     * Wraps the card in a synthetic News whose docid hashes the card's string plus the current
     * time, so that repeated slots get different ids. The index may equal the list size, which
     * appends. A null card only resubmits the list.
     */
    private fun insertAdSlot(
        adCardPosition: Int,
        adListCard: AdListCard? = AdListCard.fromJSON(AdUtils.getAdConfig(AdUtils.AdParams.IMMERSIVE_VIDEO))
    ) {
        if (adListCard != null) {
            val newsItem = News()
            val cardId = adListCard.toString() + System.currentTimeMillis()
            newsItem.docid = cardId.hashCode().toString()
            newsItem.card = adListCard
            newsItem.contentType = adListCard.contentType
            newsItem.displayType = adListCard.dtype
            mNewsItems.add(adCardPosition, newsItem)
        }
        submitList()
    }

    private fun needCameraBtn(): Boolean {
        return VideoCreatorUtils.hasVideoUgcEntrance()
    }

    private fun needViewInFullScreenSource(): Boolean {
        // Pages opened from profile videos or video management do not offer a view-in-full-screen
        // source.
        return params.actionSource != SourcePage.PROFILE_VIDEOS && params.actionSource != SourcePage.VIDEO_MANAGEMENT
    }

    fun needRequestRelatedVideos(): Boolean {
        // False for the user's own UGC video, inbox messages and topic modules. Those streams show
        // one item and disable swiping.
        return !(params.isSelfUgcVideo || params.actionSource == SourcePage.INBOX_MESSAGE || params.actionSource == SourcePage.TOPIC_MODULE)
    }

    /**
     * Loads the document named by params.docId. An empty result or a failure shows a toast and
     * finishes the activity; a successful result becomes params.news and continues through
     * handleContent.
     */
    private fun fetchDocContent() {
        PageStatusHelper.showLoading(binding.viewPager, LoadingState.LOADING_WHEEL_DARK)
        val internalContentListener: EasyListener = object : EasyListener() {
            override fun onAllFinish(r: BaseAPI) {
                PageStatusHelper.hideLoading(binding.viewPager, LoadingState.LOADING_WHEEL_DARK)
                val getNewsContentApi = r as GetNewsContentApi
                if (getNewsContentApi.apiResult.isSuccessful) {
                    if (getNewsContentApi.resultList.isNullOrEmpty()) {
                        EventLogger.logMessage("fetchDocContent return empty news, docId = " + params.docId)
                        ToastUtils.showToast(
                            Toast.LENGTH_LONG,
                            ParticleApplication.instance.getString(R.string.complete_fetching_failed)
                        )
                        requireActivity().finish()
                        return
                    }
                    params.news = getNewsContentApi.resultList.get(0)
                    handleContent()
                } else {
                    ToastUtils.showToast(
                        Toast.LENGTH_LONG,
                        getNewsContentApi.apiResult.errorString
                    )
                    requireActivity().finish()
                }
            }
        }
        // The flag chooses the internal-content endpoint over the public one.
        val path = if (params.needRequestInternalContentApi) "contents/internal-content" else "contents/content"
        val getNewsContentApi = GetNewsContentApi(
            internalContentListener, this, path
        )
        getNewsContentApi.setParamsForMessage(params.docId)
        getNewsContentApi.setNoFilterForVideo(true)
        getNewsContentApi.dispatch()
    }

    private fun fetchDramaRichContent(dramaId: String) {
        // Errors only show a toast. A null response becomes an empty list, which leaves a stream
        // holding only the lock item.
        CoroutineLauncher.launchWithErrorHandler(lifecycleScope, { _: Exception ->
            ToastUtils.showToastResource(2132018864, Toast.LENGTH_LONG, false)
        }) {
            // The drama's episodes, as fetchDramaRichContent requests them.
            val location = LocationMgr.getInstance().currentLocation
            val dramaList = VideoService.service.getDramaVideoList(
                dramaId,
                0,
                0,
                location?.postalCode.orEmpty(),
                GlobalDataCache.getInstance().videoFullyViewedListStr
            )
            handleDramaContent(dramaList?.videos.orEmpty())
        }
    }

    /**
     * Switches to drama mode, builds the pager, fills it with the episodes plus the lock item, and
     * 100 ms later seeks to the requested chapter.
     */
    fun handleDramaContent(dramaList: List<News>) {
        isInMiniDramaStreamMode = true
        canAutoPlay = false

        PreferenceStore.putBoolean(
            "drama_immersive_first_one_played",
            false
        )
        // The requested chapter is saved as the first one played, or 1 when no chapter was given.
        PreferenceStore.putInt(
            params.dramaChapterId?.toInt() ?: 1,
            "first_played_chapter"
        )

        initView()
        setDramaList(dramaList)
        submitList()

        PageStatusHelper.hideLoading(binding.viewPager, LoadingState.LOADING_WHEEL_DARK)

        binding.btnDramaExplore.visibility = View.VISIBLE

        binding.viewPager.postDelayed({
            canAutoPlay = true
            val targetDramaNum = params.dramaChapterId?.toInt() ?: 1
            // Looks for the episode whose chapter matches the target and falls back to the lock at
            // the end. Example: chapters 1–5 plus the lock with target 3 gives index 2; target 9
            // gives index 5, the lock.
            val targetIndex = mNewsItems.indexOfFirst { it?.dramaMetadata?.chaptId == targetDramaNum }

            val i = if (targetIndex != -1) targetIndex else mNewsItems.size - 1
            binding.viewPager.setCurrentItem(i, false)

            // when the target is not the paywall item
            if (i != mNewsItems.size - 1) {
                binding.tvDramaHint.visibility = View.VISIBLE

                // hide the hint after 3s
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        if (isAdded && view != null) {
                            binding.tvDramaHint.visibility = View.GONE
                        }
                    },
                    3000
                )

                // Back button tooltip, at most 10 times and once every 4 hours
                val tooltipNumDisplayed = PreferenceStore.getInt(0, "drama_stream_back_tooltip_shown_num")
                val tooltipLastDisplayedTs = PreferenceStore.getLong(0L, "drama_stream_back_tooltip_last_shown_time")
                val currentTime = System.currentTimeMillis()
                // 4 * 60 * 60 * 1000 is 14,400,000 ms, or four hours. Example: shown 9 times and
                // last shown five hours ago means it shows and the count becomes 10, after which
                // it never shows again.
                if (tooltipNumDisplayed < 10 && currentTime - tooltipLastDisplayedTs > (4 * 60 * 60 * 1000)) {
                    PreferenceStore.putInt(
                        tooltipNumDisplayed + 1,
                        "drama_stream_back_tooltip_shown_num"
                    )
                    PreferenceStore.putLong(
                        currentTime,
                        "drama_stream_back_tooltip_last_shown_time"
                    )

                    // Delayed 3.2 s, just past the hint's 3 s. Each delayed action checks isAdded
                    // and the view first, because the user may have left.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            if (isAdded && view != null) {
                                QueuedTipPopup.showInternal(
                                    requireContext(),
                                    binding.btnBack,
                                    3000L,
                                    requireContext().getString(R.string.tooltip_drama_back_button_location),
                                    PopupPosition.Bottom,
                                    null,
                                    null
                                )
                            }
                        },
                        3200
                    )
                }

                // explore button tooltip, at most 15 times and once every 4 hours
                val tooltipDramaExploreDisplayed = PreferenceStore.getInt(0, "drama_stream_drama_explore_tooltip_shown_num")
                val tooltipDramaExploreLastDisplayedTs = PreferenceStore.getLong(0L, "drama_stream_drama_explore_tooltip_last_shown_time")
                if (tooltipDramaExploreDisplayed < 15 && currentTime - tooltipDramaExploreLastDisplayedTs > (4 * 60 * 60 * 1000)) {
                    PreferenceStore.putInt(
                        tooltipDramaExploreDisplayed + 1,
                        "drama_stream_drama_explore_tooltip_shown_num"
                    )
                    PreferenceStore.putLong(
                        currentTime,
                        "drama_stream_drama_explore_tooltip_last_shown_time"
                    )
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            if (isAdded && view != null) {
                                QueuedTipPopup.showInternal(
                                    requireContext(),
                                    binding.btnDramaExplore,
                                    3000L,
                                    requireContext().getString(R.string.tooltip_drama_explore_button_location),
                                    PopupPosition.Bottom,
                                    null,
                                    null
                                )
                            }
                        },
                        3200
                    )
                }
                // The delayed seek does not start playback by itself because canAutoPlay was off
                // when the page was selected.
                autoPlayCurrentVideo()
            } else {
                // Landing on the lock reports a paywall impression for the first item's drama.
                val dramaId = mNewsItems?.getOrNull(0)?.dramaMetadata?.dramaId
                ReportUtils.logPaywallImpression(dramaId)
            }
        }, 100)
    }

    /**
     * Saves eight preference entries describing the current item so the explore page can resume
     * the drama. It runs only in drama mode and only when mCurrentItem is a valid index.
     */
    private fun tryToSaveLastWatchedDrama() {
        if (!isInMiniDramaStreamMode) {
            return
        }

        val videoCount = mNewsItems.size
        val position = mCurrentItem
        if (position in 0..<videoCount) {
            val dm = mNewsItems[position].dramaMetadata

            PreferenceStore.putString(
                "last_watched_drama_id",
                dm?.dramaId
            )
            PreferenceStore.putString(
                "last_watched_drama_doc_id",
                mNewsItems[mCurrentItem].docid
            )
            PreferenceStore.putInt(
                dm?.chaptId ?: 1,
                "last_watched_drama_episode"
            )
            PreferenceStore.putLong(
                System.currentTimeMillis(),
                "last_watched_drama_ts"
            )
            PreferenceStore.putString(
                "last_watched_drama_name",
                dm?.dramaName
            )
            PreferenceStore.putString(
                "last_watched_drama_image",
                dm?.dramaCoverImage
            )
            // Uses 50 as the total episode count when the item has no drama metadata.
            PreferenceStore.putInt(
                dm?.total_episodes_count ?: 50,
                "last_watched_total_episodes"
            )
            // True once the chapter reaches the free count, or on the lock item. Example: with 5
            // free episodes, chapter 5 gives true and chapter 4 gives false.
            PreferenceStore.putBoolean(
                "is_last_free_episode",
                (dm != null && dm.free_episodes_count <= dm.chaptId) || mNewsItems[mCurrentItem].contentType == News.ContentType.MINI_DRAMA_LOCK
            )
        }
    }

    /**
     * Runs postAction at once when upload is already possible. Otherwise it opens onboarding,
     * which does not run postAction, or launches the activation request.
     */
    private fun activateVideoUploadIfNeeded(
        needOnBoarding: Boolean,
        postAction: () -> Unit
    ) {
        if (!VideoCreatorUtils.canUploadVideo()) {
            if (needOnBoarding) {
                VideoOnBoardingActivity.start(requireContext(), "video_landing_page", 3)
            } else {
                CoroutineLauncher.launchWithErrorHandler(lifecycleScope, null) {
                    // A failed request ends in the handler, so postAction runs only after success.
                    com.renteto.feature.video.stream.activateVideoUploadIfNeeded(postAction)
                }
            }
        } else {
            postAction()
        }
    }

    fun prefetchAds() {
        // Loads immersive ads once per fragment, and only when an ad config was parsed.
        if (mAdListCard != null && !hasLoaded) {
            hasLoaded = true
            AdLog.logDebug("VideoStreamFragment: Prefetch Ads when enter video flow")
            adsViewModel.mAdListCard = mAdListCard
            adsViewModel.loadAdsImmersiveVideo(
                requireContext().applicationContext,
                this
            )
        }
    }

    // relaunch
    fun refreshVideoList() {
        // Does nothing before initView or outside an active lifecycle. It resets every paging
        // counter, the duplicate map, the list and the ad position, submits the empty list and
        // then fetches the first page with (-1, -1).
        if (isInited && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            PageStatusHelper.showLoading(binding.viewPager, LoadingState.LOADING_WHEEL_DARK)
            mAlreadyFetchRelatedNum = 0
            mAlreadyFetchFullRelatedNum = 0
            mRelatedStart = 0
            mFullRelatedStart = 0
            mHasVideoDocMap.clear()
            mNewsItems.clear()
            adsViewModel.resetLastShownPos()
            mCurrentItem = -1
            submitList()

            fetchRelated(-1, -1)
        }
    }

    fun resetInterstitialAdImpCount() {
        adsViewModel.resetInterstitialImpCount()
    }

    /**
     * Fetches related videos for full screen play and updates [mNewsItems] directly
     */
    private fun fetchHorizontalRelatedVideo(position: Int, fetchMore: Boolean) {
        val api = GetVideoRelatedApi(
            mNewsItems.get(position),
            GlobalDataCache.getInstance().videoFullyViewedListStr,
            object : EasyListener() {
                override fun onAllFinish(r: BaseAPI?) {
                    if (r is GetVideoRelatedApi && r.isSuccessful && r.mRelatedNews.relatedDocs != null) {
                        mAlreadyFetchFullRelatedNum = r.cEnd
                        val newsList: MutableList<News> = LinkedList()
                        for (newsItem in r.mRelatedNews.relatedDocs) {
                            if (newsItem != null && News.ContentType.NATIVE_VIDEO == newsItem.contentType) {
                                newsList.add(newsItem)
                            }
                        }
                        if (!newsList.isEmpty()) {
                            // Checks the bound again because the list may have changed while the
                            // request was in flight.
                            if (!fetchMore && position < mNewsItems.size) {
                                val oldNews = mNewsItems.get(position)
                                mNewsItems.clear()
                                mNewsItems.add(oldNews)
                            }
                            mNewsItems.addAll(newsList)
                            logNewsList("fetch", mNewsItems)
                            updateData(withoutAds = true)
                            logNewsList("after update", mNewsItems)
                        }
                    }
                    // A failure rolls the full-screen offset back so the same page is requested
                    // again.
                    if (r is GetVideoRelatedApi && !r.isSuccessful) {
                        mFullRelatedStart = mAlreadyFetchFullRelatedNum
                    }
                    mVideoStreamFooterAdapter.show()
                }
            },
            this
        )
        api.addSceneHorizontal()
        api.addCStartAndCEnd(
            mFullRelatedStart,
            mFullRelatedStart + mRelatedSizeInEachRequest
        )
        mFullRelatedStart += mRelatedSizeInEachRequest
        api.dispatch()
    }

    /**
     * Looks up the index before submitting. When a video is given and found, the pager jumps to it
     * without animation.
     */
    internal fun updateData(video: News? = null, withoutAds: Boolean = false) {
        val pos = if (video != null) mNewsItems.indexOf(video) else null
        submitList()

        if (pos != null && pos >= 0) {
            binding.viewPager.setCurrentItem(pos, false)
        }
    }

    /**
     * While a page change is running it reposts every 200 ms until the change ends. It submits a
     * copy so that later changes to mNewsItems do not alter the list the adapter already holds.
     */
    internal fun submitList() {
        if (inPageTransition) {
            MainThreadHandler.postDelayed(200L, Runnable { this.submitList() })
            return
        }
        mVideoStreamAdapter.submitList(mNewsItems.toList())
    }

    override fun onStop() {
        super.onStop()
        // Adds the running span to the total before logging. logClickDoc then restarts the clock
        // and clears the reason.
        if (mReadStart > 0) {
            mReadTime += (System.currentTimeMillis() - mReadStart)
            mReadStart = 0
        }
        if (mCloseReason.isEmpty()) {
            mCloseReason = "goToBackground"
        }
        logClickDoc(mCloseReason)

        // stop playing
        if (binding.viewPager.getChildAt(0) is RecyclerView) {
            val rv = binding.viewPager.getChildAt(0) as RecyclerView
            val holder = rv.findViewHolderForAdapterPosition(mCurrentItem)
            if (holder is VideoStreamHolder) {
                (holder).resetPlayer("close")
            }
        }
    }

    /**
     * Clears the interstitial flag, destroys a Facebook interstitial, resumes the current video
     * and logs the dismissal. Missing price or eCPM values are logged as 0.0.
     */
    override fun onDismissed(adObjectId: String?, ad: Any) {
        isDisplayingInterstitialAd = false
        if (ad is InterstitialAd) {
            ad.destroy()
        }
        playCurrentItem()
        mAdListCard?.let {
            val filledCard = it.filledAdCard
            AdEventLogger.logAdDismiss(
                filledCard?.placementId,
                mCurrentItem,
                it.adViewType,
                filledCard?.adType,
                filledCard?.price?.toDouble() ?: 0.0,
                filledCard?.ecpm?.toDouble() ?: 0.0,
                it.uuid,
                "video",
                0L
            )
        }
    }

    /**
     * Handles feedback in this order: an ad card is removed, a creator banner opens the camera,
     * the user's own video opens the self-options sheet, and anything else opens the dislike
     * sheet.
     */
    override fun onFeedback(doc: News?) {
        if (doc == null) {
            return
        }
        if (doc.card is AdListCard) {
            mNewsItems.remove(doc)
            updateData()
            return
        }
        if (doc.card is CreatorOnboardingBannerCard) {
            if (VideoUtils.checkUserLogin(requireActivity())) {
                // Unlike the camera button, this path skips onboarding and activates upload
                // directly.
                activateVideoUploadIfNeeded(false) {
                    createPostLauncher.launch(
                        CameraActivity.getIntent(
                            requireContext(), "creator_onboarding_banner"
                        ), null
                    )
                }
            } else {
                startCameraSource = "creator_onboarding_banner"
            }
            return
        }
        val videoUserMediaInfo = GlobalDataCache.getInstance().mediaInfo
        if (videoUserMediaInfo != null && doc.mediaInfo != null &&
            videoUserMediaInfo.mediaId == doc.mediaInfo.mediaId
        ) {
            SelfVideoOptionDialogFragment.newInstance(doc)
                .show(childFragmentManager, "SELF_VIDEO_OPTION_DIALOG")
            return
        }
        val pushId = params.pushId
        val fragment = DislikeBottomDialogFragment.newInstance(
            doc,
            DislikeFeedbackListener(this@VideoStreamFragment, doc),
            pushId = pushId
        )
        val rv = binding.viewPager.getChildAt(0) as? RecyclerView
        val holder = rv?.findViewHolderForAdapterPosition(mCurrentItem)
        // The dislike sheet gets an ad callback only when the current video shows a banner ad.
        if (holder is VideoStreamHolder && holder.hasBannerAd()) {
            (fragment as? DislikeBottomDialogFragment)?.adListener = DislikeAdCallback(holder)
        }
        fragment.show(childFragmentManager, "dislike_dialog_fragment")
    }

    /**
     * Price updates are ignored.
     */
    override fun updatePrice(adObjectId: String?, price: Double) {
    }

    /**
     * Logs the click from the shared card's filled ad, with 0.0 when price or eCPM is missing.
     */
    override fun onClicked(adObjectId: String?) {
        mAdListCard?.let {
            val filledCard = it.filledAdCard
            AdEventLogger.logAdClick(
                filledCard?.placementId,
                mCurrentItem,
                it.adViewType,
                filledCard?.adType,
                filledCard?.price?.toDouble() ?: 0.0,
                filledCard?.ecpm?.toDouble() ?: 0.0,
                it.uuid,
                "video",
                null,
                null,
                null,
                null,
                null,
                null
            )
        }
    }

    override fun onAdError(placementId: String?, type: String?) {
        AdLog.log("VideoStreamFragment. onAdError: $type. $placementId")
    }

    override fun onOpened(adObjectId: String?) {
        AdLog.logDebug("VideoStreamFragment. onOpened.")
    }

    override fun onVideoInDramaImmersiveMode(state: Boolean) {
        // Returns early after detachment because the binding is not usable then.
        if (!isAdded) return
        binding.btnBack.visibility = if (state) View.GONE else View.VISIBLE
        binding.btnDramaExplore.visibility = if (state) View.GONE else View.VISIBLE
    }

    /**
     * Inside the stream it jumps to the chosen episode, or to the lock when that episode is
     * missing, and plays. Outside the stream it opens a new drama page at that episode.
     */
    override fun onEpisodeSelected(episodeNumber: Int) {
        ReportUtils.logClickEpisodeSelection(mNewsItems[mCurrentItem].dramaMetadata?.dramaId, episodeNumber)

        PreferenceStore.putInt(
            mCurrentItem,
            "drama_last_episode_played"
        )
        if (isInMiniDramaStreamMode) {
            PreferenceStore.putString(
                "paywall_drama_last_drama_played",
                mNewsItems[mCurrentItem].dramaMetadata?.dramaId
            )
            // The stored episode is the index plus one. Example: at index 2, 3 is saved.
            PreferenceStore.putInt(
                mCurrentItem + 1,
                "paywall_drama_last_episode_played"
            )

            var i = mNewsItems.indexOfFirst { it.dramaMetadata?.chaptId == episodeNumber }
            if (i == -1) {
                i = mNewsItems.size - 1
            }

            if (i == mNewsItems.size - 1) {
                val dramaId = mNewsItems[0].dramaMetadata?.dramaId
                ReportUtils.logPaywallImpression(dramaId)
            }

            binding.viewPager.setCurrentItem(i, false)
            autoPlayCurrentVideo()
        } else {
            PreferenceStore.putString(
                "paywall_drama_last_drama_played",
                mNewsItems[mCurrentItem].dramaMetadata?.dramaId
            )
            PreferenceStore.putInt(
                -1,
                "paywall_drama_last_episode_played"
            )

            val extras = Bundle()
            extras.putSerializable("action_source", SourcePage.MINI_DRAMA_STREAM)
            extras.putSerializable("drama_episode_chapt_id", episodeNumber)
            NewsIntents.startNewsIntent(context, mNewsItems[mCurrentItem], null, extras)
        }
    }

    override fun onPlayPrevDramaInStream(chapterId: Int?) {
        if (!isInMiniDramaStreamMode) return
        // A null chapter moves to the previous page. Chapter n maps to index n - 1, capped at the
        // last item. Example: chapter 4 gives index 3.
        if (chapterId == null) {
            binding.viewPager.setCurrentItem(mCurrentItem - 1, false)
        } else {
            val i = (chapterId - 1).coerceAtMost(mNewsItems.size - 1)
            binding.viewPager.setCurrentItem(i, false)
        }
        autoPlayCurrentVideo()
    }

    /**
     * Opens a new drama page. A preview always starts at chapter 1; otherwise it uses the current
     * chapter, plus one when playNext is set. Example: chapter 3 with playNext gives 4, and an
     * item without metadata gives 1 or 0.
     */
    override fun onPlayNextDramaInStream(playNext: Boolean) {
        val position = mCurrentItem
        val news = mNewsItems[position]
        val chapt = if (news.dramaMetadata?.isPreview() == true) {
            1
        } else {
            (news.dramaMetadata?.chaptId ?: 0) + (if (playNext) 1 else 0)
        }

        val extras = Bundle()
        extras.putSerializable("action_source", SourcePage.MINI_DRAMA_STREAM)
        extras.putSerializable(
            "drama_episode_chapt_id", chapt
        )
        NewsIntents.startNewsIntent(context, mNewsItems[position], null, extras)
    }

    /**
     * Logs the same payload under two events, then opens the ad link. If no activity handles it
     * with FLAG_ACTIVITY_NEW_TASK, it retries once without the flag and ignores a second failure.
     */
    override fun onClickPlayletPromo() {
        val size = mNewsItems.size
        val position = mCurrentItem
        if (position in 0..<size) {
            val news = mNewsItems[position]
            val json = JsonObject()
            json.addProperty("doc_id", news.docid)
            json.addProperty("meta", news.log_meta)
            json.addProperty("drama_name", news.dramaMetadata?.dramaName)
            json.addProperty("drama_id", news.dramaMetadata?.dramaId)
            json.addProperty("source", "episode_selection")
            EventRouter.logEventWithDefaults(TrackingEvent2.DRAMA_CLICK_SPONSORED, json, 4)
            EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_PAYWALL_NAVIGATE_APP, json, 4)
            try {
                val uri = news.dramaMetadata.adInfo?.adLink?.let { Uri.parse(it) }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                context?.let {
                    val uri = news.dramaMetadata.adInfo?.adLink?.let { link -> Uri.parse(link) }
                    try {
                        it.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (ignored: ActivityNotFoundException) {
                    }
                }
            }
        }
    }

    override fun shouldShowBackButton(shouldShow: Boolean) {
        binding.btnBack.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * newInstance may return null, in which case nothing is shown.
     */
    override fun onOpenEpisodesBottomSheet() {
        val bottomSheetFragment =
            DramaEpisodeBottomSheetDialogFragment.newInstance(getCurDramaEpisodes())
        bottomSheetFragment?.setEpisodeInteractionListener(this)
        bottomSheetFragment?.show(
            childFragmentManager,
            "DramaEpisodeBottomSheetDialogFragment"
        )
    }

    /**
     * The second value is the chapter reached, capped at the free count, or 0 for a preview.
     * Example: chapter 7 with 5 free episodes gives 5.
     */
    private fun getCurDramaEpisodes(): DramaEpisodes? {
        val news = mNewsItems[mCurrentItem]
        return news.dramaMetadata?.let {
            DramaEpisodes(
                it.dramaName,
                if (it.isPreview()) 0 else minOf(
                    it.chaptId,
                    it.free_episodes_count
                ),
                it.free_episodes_count,
                it.total_episodes_count,
                it.coverImage
            )
        }
    }

    /**
     * Adds any running span to the total without changing mReadTime. It reports the click and, in
     * drama mode, the chapters played, then resets the clock, the total and the reason.
     */
    private fun logClickDoc(reason: String) {
        var readTime = mReadTime
        if (mReadStart > 0) {
            readTime += (System.currentTimeMillis() - mReadStart)
        }

        if (!TextUtils.isEmpty(params.news?.docid)) {
            VideoTrackHelper.reportVideoClick(
                params, readTime, reason
            )
        }

        if (isInMiniDramaStreamMode) {
            ReportUtils.logImmersiveDrama(
                mNewsItems[mCurrentItem].dramaMetadata?.dramaId,
                dramaChaptersPlayed,
                readTime
            )
            dramaChaptersPlayed.clear()
        }

        mReadTime = 0
        mReadStart = System.currentTimeMillis()
        mCloseReason = ""
    }

    /**
     * Logs how long the given page was on screen and then restarts the timer. A view under 500 ms
     * is dropped and the timer keeps running. Example: 300 ms followed by another 900 ms logs 1200
     * ms for the next page.
     */
    internal fun logCheck(lastItemPos: Int) {
        val currentTime = System.currentTimeMillis()
        val passedTime = currentTime - mCheckStart
        // ignore views shorter than 500ms
        if (passedTime < 500) {
            return
        }
        if (lastItemPos >= 0 && lastItemPos < mNewsItems.size) {
            val lastNews = mNewsItems[lastItemPos]
            val impClickDocs = HashMap<String?, Set<String>>()
            val impTime = HashMap<String, Long>()
            val dislikeTags = HashMap<String?, Set<String>>()
            val newsListMap = HashMap<String, NewsLogEntry>()

            // Groups docids under their log_meta. Each dislike tag of the item is logged with the
            // same duration.
            record(impClickDocs, lastNews.log_meta, lastNews.docid)
            impTime[lastNews.docid] = passedTime
            if (lastNews.notInterestTags != null) {
                for (tag in lastNews.notInterestTags) {
                    record(dislikeTags, lastNews.log_meta, tag.id)
                    impTime[tag.id] = passedTime
                }
            }
            newsListMap[lastNews.docid] = NewsLogEntry(lastNews)

            FeedEventLogger.logChannelChangeDetailed(
                impClickDocs,
                dislikeTags,
                impTime,
                params.channel?.id,
                params.channelName,
                params.subChannel?.name,
                0,
                "scroll",
                newsListMap,
                params.news?.docid,
                null
            )
            mCheckStart = currentTime
        }
    }

    /**
     * After a login request it activates upload, skipping onboarding for the banner, and opens the
     * camera from the saved source or video management when there is none. A successful post-edit
     * result updates the current video's title and location and resumes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12345) {
            if (VideoUtils.checkUserLoginWithoutAnyOption()) {
                activateVideoUploadIfNeeded(
                    startCameraSource != "creator_onboarding_banner"
                ) {
                    if (startCameraSource != null) {
                        createPostLauncher.launch(
                            CameraActivity.getIntent(
                                requireContext(), startCameraSource!!
                            ), null
                        )
                        startCameraSource = null
                    } else {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                VideoCreator.videoCreator
                                    .getDeeplinkToVideoManagement(source = "video_chaining_interstitial")
                            )
                        )
                    }
                }
            }
        } else if (requestCode == VideoPostHomeActivity.REQUEST_VIDEO_POST_HOME && resultCode == Activity.RESULT_OK) {
            if (binding.viewPager.getChildAt(0) is RecyclerView) {
                val rv = binding.viewPager.getChildAt(0) as RecyclerView
                val holder = rv.findViewHolderForAdapterPosition(mCurrentItem)
                if (holder is VideoStreamHolder) {
                    val postContent =
                        data?.getSerializableExtra("video_post_content") as VideoPostContent
                    val location =
                        if (postContent.location != null) VideoStreamUtils.convertVideoLocationToPickedLocation(
                            postContent.location!!
                        ) else null
                    holder.updateVideoTitleOrLocation(
                        postContent.title,
                        location
                    )
                    holder.needToPlay()
                }
            }
        }
    }

    /**
     * Reads params first, and finishes and returns when they are missing. It then sets up back
     * handling and picks one entry path: the tab feed when neither news nor docId is given,
     * fetchDocContent when only docId is given, drama fetching for the drama stream, or
     * handleContent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // save effective stay time for the video tab
        TabStayTracker.saveEffectiveStay("video")

        adsViewModel.mAdListCard = mAdListCard

        params = arguments?.getSerializable(
            "video_stream_params"
        ) as? VideoStreamParams ?: run {
            requireActivity().finish()
            return
        }
        // Tied to the view lifecycle, so it is removed together with the view.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mCloseReason.isEmpty()) {
                    mCloseReason = "back"
                }
                finishActivity()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
        binding.btnBack.visibility =
            if (params.isShowBackButton) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener {
            if (isInMiniDramaStreamMode) {
                val id = mNewsItems[mCurrentItem]?.dramaMetadata?.dramaId
                val chapter = mNewsItems[mCurrentItem]?.dramaMetadata?.chaptId
                ReportUtils.logClickExitDrama(id, chapter)
            }

            mCloseReason = "video_back"
            finishActivity()
        }

        if (params.actionSource == SourcePage.VIDEO_TAB) {
            val layoutParams: ViewGroup.MarginLayoutParams =
                binding.topSpace.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
        }
        if (isFromVideoTab() && params.actionSource != SourcePage.MINI_DRAMA_STREAM) {
            PageStatusHelper.showLoading(binding.viewPager, LoadingState.LOADING_WHEEL_DARK)
            fetchRelated(0, 0)
        } else if (params.news == null && params.actionSource != SourcePage.MINI_DRAMA_STREAM) {
            fetchDocContent()
        } else {
            if (params.actionSource == SourcePage.MINI_DRAMA_STREAM) {
                // params.dramaId takes precedence over the passed item's metadata. With neither,
                // the stream opens with only the lock item.
                var dramaIdForByIdQuery: String? = null
                if (params.dramaId != null) {
                    dramaIdForByIdQuery = params.dramaId
                } else if (params.news != null && params.news!!.dramaMetadata != null && params.news!!.dramaMetadata!!.dramaId != null) {
                    dramaIdForByIdQuery = params.news!!.dramaMetadata!!.dramaId
                }
                if (dramaIdForByIdQuery != null) {
                    fetchDramaRichContent(dramaIdForByIdQuery)
                } else {
                    // no news yet, so enter directly to screen
                    handleDramaContent(ArrayList())
                }
            } else {
                handleContent()
            }
        }
    }

    /**
     * In drama mode it always advances one page. Otherwise it advances once per fragment, for the
     * listed sources only, and never after the user has swiped.
     */
    fun showVideoSwipeAnim() {
        if (BaseParser.isDramaEnabled() && isInMiniDramaStreamMode) {
            scrollToNextVideo()
            return
        }

        // 用户已手动滑动过则不再自动滑动
        if (hasScrollToNext) {
            return
        }
        if (needRequestRelatedVideos()) {
            // 以下场景自动滑到下一个视频
            if ((params.actionSource == SourcePage.STREAM || params.actionSource == SourcePage.CARD_SHORT_VIDEO || params.actionSource == SourcePage.ARTICLE_D2V || params.actionSource == SourcePage.ARTICLE_D2D || params.actionSource == SourcePage.INNER_APP_NOTIFICATION || params.actionSource == SourcePage.PUSH) && !hasAutoScrolledToNext) {
                scrollToNextVideo()
                hasAutoScrolledToNext = true
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showVideoShadowSwipeAnim() {
        if (!needRequestRelatedVideos()) {
            return
        }
        if (!PreferenceStore.getBoolean("first_use_video_stream_page", true)) {
            return
        }
        PreferenceStore.putBoolean("first_use_video_stream_page", false)
        binding.swipeAnimLayout.visibility = View.VISIBLE
        binding.swipeAnimView.playAnimation()
        // 需要手指放上去，监听一个按下事件
        binding.swipeAnimLayout.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.swipeAnimLayout.visibility = View.GONE
                binding.swipeAnimView.cancelAnimation()
            }
            true
        }
    }

    /**
     * A VideoStreamActivity that is the task root opens home first, so that leaving does not close
     * the app. The like result is set before finishing.
     */
    private fun finishActivity() {
        val activity: Activity = requireActivity()
        // 作为任务根时结束页面后回到首页
        if (activity.isTaskRoot && activity is VideoStreamActivity) {
            startActivity(Intent(activity, HomeActivity::class.java))
        }
        setActivityResult()
        activity.finish()
    }

    /**
     * Returns the opening item's like count, or null without an item, together with the cached
     * like state for params.docId.
     */
    private fun setActivityResult() {
        val data = Intent()
        val likeCount = params.news?.up
        val isLiked = GlobalDataCache.getInstance().isDocUped(params.docId)

        data.putExtra(
            "like_count",
            likeCount
        )
        data.putExtra(
            "like_status",
            isLiked
        )
        requireActivity().setResult(Activity.RESULT_OK, data)
    }

    /**
     * Posted so that it runs after the pager has laid out the page set just before. It uses the
     * pager's currentItem because mCurrentItem may not be updated yet.
     */
    private fun autoPlayCurrentVideo() {
        binding.viewPager.post {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@post

            val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView ?: return@post

            val curPosition = binding.viewPager.currentItem
            val holder = recyclerView.findViewHolderForAdapterPosition(curPosition)
            val currentNews = mNewsItems.getOrNull(curPosition) ?: return@post
            if (holder is VideoStreamHolder) {
                onVideoStreamHolderSelected(holder, curPosition, currentNews)
            }
        }
    }

    /**
     * initView must come first because initItems shows the footer and submits the list.
     */
    private fun handleContent() {
        initView()
        // init items
        initItems()
        // scroll anim
        showVideoShadowSwipeAnim()
        // segment
        reportVideoPageData()
    }

    fun playCurrentItem() {
        if (isInited && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && mCurrentItem > -1) {
            val curHolder = getVideoStreamHolder(mCurrentItem)
            curHolder?.needToPlay()
        }
    }

    /**
     * Returns null when the page is unbound or holds something other than a video.
     */
    private fun getVideoStreamHolder(position: Int): VideoStreamHolder? {
        if (binding.viewPager.getChildAt(0) is RecyclerView) {
            val rv = binding.viewPager.getChildAt(0) as RecyclerView
            val holder = rv.findViewHolderForAdapterPosition(position)
            if (holder is VideoStreamHolder) {
                return holder
            }
        }
        return null
    }

    private fun reportVideoPageData() {
        ReportUtils.logEnterVideo(params)
        params.news?.let {
            ReportUtils.logVideoPage(it, params)
        }
        params.ugcVideoSource?.let {
            VideoMgrTracker.reportUgcViewPost(params.news?.docId, it)
        }
        GlobalDataCache.getInstance().addToReadedDocList(
            params.docId,
            params.channel?.id ?: ""
        )
        GlobalDataCache.getInstance().addVideoViewRecord(params.docId)
    }

    /**
     * Starts with params.news. If a cached channel list contains that item, the list replaces it;
     * otherwise the cached items follow it. Example: news A with cache [B, A, C] gives [B, A, C];
     * cache [B, C] gives [A, B, C]. updateData then jumps to A.
     */
    private fun initItems() {
        mNewsItems.add(params.news!!)
        val videoListFromChannel = RelatedVideoListCache.getRelatedVideoList(params.news!!.docid)
        isFromVideoList = videoListFromChannel != null
        if (isFromVideoList) {
            if (videoListFromChannel != null) {
                if (videoListFromChannel.any { it == params.news }) {
                    // 如果视频列表中包含要播放的视频，清空之前的数据
                    mNewsItems.clear()
                }
            }
            if (videoListFromChannel != null) {
                for (n in videoListFromChannel) {
                    mNewsItems.add(n)
                    mHasVideoDocMap[n.docid] = true
                }
            }
            mVideoStreamFooterAdapter.show()

            // Runs the selection setup for the page current at that moment, so the starting video
            // is prepared the same way as after a swipe.
            binding.viewPager.post {
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@post

                val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView ?: return@post

                val curPosition = binding.viewPager.currentItem
                val holder = recyclerView.findViewHolderForAdapterPosition(curPosition)
                val currentNews = mNewsItems.getOrNull(curPosition) ?: return@post
                if (holder is VideoStreamHolder) {
                    onVideoStreamHolderSelected(holder, curPosition, currentNews)
                }
            }
        } else {
            if (needRequestRelatedVideos()) {
                // mCurrentItem is still -1 here, so fetchRelated uses the first item as the last
                // one watched.
                fetchRelated(mCurrentItem, 0)
            }
        }
        updateData(params.news)
        saveToHistoryDoc(params.news)
    }

    override fun onDestroyView() {
        // Logs the last page's impression before the pager is taken apart. Bidding caches and MSP
        // ads are released next, then the current player.
        logCheck(mCurrentItem)
        if (params.news != null) {
            GlobalDataCache.sJumpNewsMap.remove(params.news?.docid)
        }
        binding.viewPager.unregisterOnPageChangeCallback(mPagerCallback)
        binding.viewPager.setAdapter(null)
        if (mAdListCard != null && mAdListCard.bidding) {
            AdManager.getInstance().clearAuctionCache(mAdListCard)
        }
        for (card in mMspAdListCards) {
            MspAdUtils.destroyAd(card)
        }
        mMspAdListCards.clear()

        if (binding.viewPager.getChildAt(0) is RecyclerView) {
            val rv = binding.viewPager.getChildAt(0) as RecyclerView
            val holder = rv.findViewHolderForAdapterPosition(mCurrentItem)
            if (holder is VideoStreamHolder) {
                holder.releaseVideoPlayer()
            }
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Restarts the reading clock. A cached copy of the current doc refreshes the bottom bar
        // once and is then removed.
        mReadStart = System.currentTimeMillis()
        if (isFromVideoTab()) {
            showVideoShadowSwipeAnim()
        }
        val rv = binding.viewPager.getChildAt(0) as RecyclerView
        val holder = rv.findViewHolderForAdapterPosition(mCurrentItem)
        if (holder is VideoStreamHolder) {
            val doc = GlobalDataCache.sVideoNewsMap[mNewsItems[mCurrentItem].docid]
            if (doc != null) {
                holder.refreshPlayerBottomBarData(doc)
                GlobalDataCache.sVideoNewsMap.remove(mNewsItems[mCurrentItem].docid)
            }
        }
    }

    /**
     * Handles touch events passed in from outside. Each finger down and up cancels pending guide
     * callbacks and animations. Touches that do not start on the seek bar go to a detector that
     * opens the media profile on a left swipe.
     */
    fun dispatchTouchEvent(ev: MotionEvent?) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            ev?.let {
                val action = it.action
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacksAndMessages(null)
                    mAnimator?.let { anim ->
                        if (anim.isRunning && binding.viewPager.getChildAt(0) is RecyclerView) {
                            val rv = binding.viewPager.getChildAt(0) as RecyclerView
                            (rv.layoutManager as LinearLayoutManager).scrollToPosition(mCurrentItem)
                        }
                    }
                    mAnimator?.removeAllListeners()
                    mAnimator?.cancel()
                    binding.tvGuideTip.visibility = View.GONE
                    fontAnimator?.removeAllListeners()
                    fontAnimator?.cancel()
                }

                when (it.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartedOnSeekBar = isTouchOnSeekBar(it)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        touchStartedOnSeekBar = false
                    }
                }

                val isPlayerBarTouched = getVideoStreamHolder(mCurrentItem)?.playerView?.progressBar?.isPressed == true

                if (!touchStartedOnSeekBar && !isPlayerBarTouched) {
                    if (detector == null) {
                        detector = ContentGestureDetector(
                            requireContext(), object : ContentGestureDetector.Callback() {
                                override fun onScrollRight() {
                                    // Do nothing
                                }

                                override fun onScrollLeft() {
                                    // The profile is not opened before any selection, on ads or
                                    // banners, or in full-screen mode.
                                    if (mCurrentItem == -1) return
                                    if (mNewsItems[mCurrentItem].card is AdListCard) return
                                    if (mNewsItems[mCurrentItem].card is CreatorOnboardingBannerCard) return
                                    if (isRecentVideoFullScreen()) return

                                    val intent: Intent = IntentBuilder.buildUnifiedMediaProfile(
                                        mNewsItems[mCurrentItem].mediaInfo,
                                        AppTrackProperty.FromSourcePage.IMMERSIVE_VIDEO.toString()
                                    )
                                    intent.putExtra(
                                        "video_doc_id",
                                        mNewsItems[mCurrentItem].docid
                                    )
                                    requireActivity().startActivity(
                                        intent,
                                        ActivityOptions.makeSceneTransitionAnimation(requireActivity())
                                            .toBundle()
                                    )
                                }
                            })
                    }
                    detector?.onTouchEvent(it)
                }
            }
        }
    }

    /**
     * Hit-tests the raw touch point against the visible seek bar on screen, with a 40 px margin.
     * Example: a bar at x = 100 that is 500 px wide accepts x from 60 to 640.
     */
    private fun isTouchOnSeekBar(ev: MotionEvent): Boolean {
        val holder = getVideoStreamHolder(mCurrentItem) ?: return false
        val progressBar = holder.playerView?.progressBar ?: return false
        if (!progressBar.isShown) return false
        val location = IntArray(2)
        progressBar.getLocationOnScreen(location)
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        val margin = 40
        return x >= location[0] - margin && x <= location[0] + progressBar.width + margin &&
            y >= location[1] - margin && y <= location[1] + progressBar.height + margin
    }

    private fun logNewsList(name: String, list: List<News>) {
        val sb = StringBuilder()
        for (news in list) {
            sb.append(", ").append(news.docid)
        }
    }

    /**
     * Skips rejected UGC videos. Any other value, null included, is passed to the history manager
     * on a background executor, and exceptions there are swallowed.
     */
    private fun saveToHistoryDoc(dataNews: News?) {
        if (dataNews != null && dataNews.auditStatus == VideoStatus.STATUS_REJECTED.ordinal) {
            return
        }

        BackgroundExecutor2.executor.execute {
            try {
                ReadingHistoryManager.add(dataNews)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Adds the docid to a new set under the meta key, which may be null. Example: {a} under "m"
     * plus b gives {a, b}.
     */
    internal fun record(map: HashMap<String?, Set<String>>, meta: String?, docId: String) {
        map[meta] = map[meta].orEmpty() + docId
    }

    override fun onSkipToNextVideo() {
        scrollToNextVideo()
    }

    override fun onSkipToPreVideo() {
        scrollToLastVideo()
    }

    private fun scrollToLastVideo() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        // Animated, and does nothing on the first page.
        val nextIndex = binding.viewPager.currentItem - 1
        if (nextIndex >= 0) {
            binding.viewPager.setCurrentItem(nextIndex, true)
        }
    }

    /**
     * Recurses forward one item at a time, preloading non-ad items that have a file until it
     * reaches the cap or the end. Example: from index 5 with [ad, video, no file, video, video],
     * it preloads indexes 6 and 8.
     */
    private fun tryPreload(position: Int, preloadCount: Int) {
        if (position >= mNewsItems.size || preloadCount >= MAX_PRELOAD_VIDEO_COUNT) {
            return
        }

        if (mNewsItems[position].contentType != News.ContentType.AD_LIST &&
            mNewsItems[position].videoFile != null
        ) {
            VideoPreloadWorker.startVideoPreloadJob(mNewsItems[position].videoFile)
            tryPreload(position + 1, preloadCount + 1)
            return
        }
        tryPreload(position + 1, preloadCount)
    }

    private fun scrollToNextVideo() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        // Animated move to the next page.
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    private fun stopCurrentNextVideoCountDownTimer() {
        // 取消当前页面的自动滑动定时器
        if (binding.viewPager.getChildAt(0) is RecyclerView) {
            val rv = binding.viewPager.getChildAt(0) as RecyclerView
            val holder = rv.findViewHolderForAdapterPosition(mCurrentItem)
            if (holder is VideoStreamHolder) {
                holder.stopNextVideoCountDownTimer()
            }
        }
    }

    private fun isFromLocalNewsVideoCard(): Boolean {
        // True only when params.from marks the local-news video module.
        return "local_news_video_module" == params.from
    }

    private fun isFromVideoTab(): Boolean {
        // True only when the caller passed neither a News item nor a docid.
        return !(params.news != null || !TextUtils.isEmpty(params.docId))
    }

    override fun onExitVideoStream() {
        finishActivity()
    }

    /**
     * Saves the items before and after the current position, then replaces the list with the
     * current video plus horizontally related ones. Example: 6 items at position 2 keep items 0–1
     * as read and 3–5 as not read.
     */
    override fun onClickViewInFullScreen(currentPosition: Int) {
        fullVideoStartFromPos = currentPosition
        notReadVideoList.clear()
        readVideoList.clear()
        if (currentPosition >= 0 && currentPosition < mNewsItems.size - 1) {
            notReadVideoList.addAll(
                mNewsItems.subList(
                    currentPosition + 1, mNewsItems.size
                )
            )
        }
        logNewsList("notReadVideoList", notReadVideoList)
        // currentPosition 0 leaves nothing before it to save.
        if (currentPosition > 0 && currentPosition <= mNewsItems.size) {
            readVideoList.addAll(
                mNewsItems.subList(
                    0, currentPosition
                )
            )
        }
        logNewsList("readVideoList", readVideoList)

        fetchHorizontalRelatedVideo(mCurrentItem, false)
    }

    /**
     * Keeps the full-screen items up to the exit position and puts the saved items back around
     * them. Example: [X, r1, r2, r3] exited at 2 gives read + [X, r1, r2] + not read. The
     * full-screen counters are then reset.
     */
    override fun onClickExitFullScreen(currentPosition: Int) {
        // 退出横滑时，currentPosition 为退出时横滑中的位置
        if (currentPosition < mNewsItems.size) {
            mNewsItems = mNewsItems.subList(0, currentPosition + 1)
        }
        mNewsItems.addAll(0, readVideoList)
        mNewsItems.addAll(notReadVideoList)
        logNewsList("exitRead", readVideoList)
        logNewsList("exitNotRead", notReadVideoList)
        logNewsList("exitFull", mNewsItems)
        mFullRelatedStart = 0
        mAlreadyFetchFullRelatedNum = 0
        updateData()
    }

    /**
     * Rebuilds the list from the native videos not seen before and always appends a lock item. The
     * lock has a blank docid, copied drama metadata and the cover image as its file. When
     * params.news is null, the first returned item supplies that metadata.
     */
    fun setDramaList(dramaList: List<News>) {
        mNewsItems.clear()

        // basic content
        var mainNews = params.news

        if (dramaList.isNotEmpty()) {
            // update if new video content is returned
            for (newsItem in dramaList) {
                // 使用 params news 或者用列表里可以用的第一个item
                if (mainNews == null) mainNews = newsItem

                if (newsItem != null) {
                    if (News.ContentType.NATIVE_VIDEO == newsItem.contentType && !mHasVideoDocMap.containsKey(
                            newsItem.docid
                        )
                    ) {
                        mNewsItems.add(newsItem)
                        mHasVideoDocMap[newsItem.docid] = true
                    }
                }
            }
        }

        // new lock screen
        val lockNews = News()
        lockNews.docid = ""
        lockNews.dramaMetadata = mainNews?.dramaMetadata?.deepCopy()
        lockNews.contentType = News.ContentType.MINI_DRAMA_LOCK
        lockNews.videoFile = mainNews?.dramaMetadata?.dramaCoverImage
        mNewsItems.add(lockNews)
    }

    override fun onAdsLoaded(placementId: String?, type: String?) {
        // Only logs. Inserting loaded ads is handled by the page callback.
        AdLog.log("VideoStreamFragment. onAdLoaded: $type. $placementId")
    }

    companion object {
        private const val TAG = "VideoStreamFragment"
    }
}
