/*
 * Loads one community post's detail, turns it into view data and exposes it, along with loading,
 * error, comment and like counts, like, follow and save state, and a delayed banner flag as
 * observable streams. loadData fetches through the repository, converts the result with transform
 * and seeds every stream. It also registers followUpdateFunc, which onCleared unregisters with the
 * same instance. The click handlers update the streams from callbacks or locally. Creating the
 * ViewModel also starts CommentToPostThreshold's remote fetch, which is limited by a process-wide
 * flag and a 24-hour stored timestamp.
 */
package com.renteto.feature.community.detail

import app.coroutine.CoroutineLauncher
import ads.events.FeedEventLogger
import app.misc.ArticleSaveManager
import app.source.SourcePage
import app.util.GsonHolder
import app.util.JsonUtils
import app.util.PreferenceStore
import home.HomeTabConfig
import flags.AdFeatureFlag
import config.RemoteConfig.PopupConfigStore
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.ApiResponse
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.community.CommunityData
import com.renteto.data.community.CommunityDetailViewData
import com.renteto.data.community.CommunityRepository
import com.renteto.data.community.CommunityService
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.community.CommunityConstants
import com.renteto.feature.community.CommunityUtils
import com.renteto.feature.content.binder.UIHolder
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.SocialFollowBinder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.social.trackevent.SocialDetailTracker
import com.renteto.feature.content.weather.NewsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CommunityDetailViewModel : ViewModel() {
    private val communityRepository = CommunityRepository()
    /**
     * Empty until loadData runs; clickLike and its result handler both key their work on this
     * value.
     */
    private var docId: String = ""
    /**
     * Public and mutable so a caller can set it before loadData, which compares it against two
     * channel values to decide whether to show the banner.
     */
    var channelId: String = "k122728"

    private val _news = MutableLiveData<News>(null)
    val news: LiveData<News> = _news

    private val _communityDetailViewData = MutableStateFlow<CommunityDetailViewData?>(null)
    val communityDetailViewData: StateFlow<CommunityDetailViewData?> = _communityDetailViewData

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _initLoadError = MutableStateFlow(false)
    val initLoadError: StateFlow<Boolean> = _initLoadError

    private val _commentCount = MutableStateFlow(0)
    val commentCount: StateFlow<Int> = _commentCount

    private val _likeCount = MutableStateFlow(0)
    val likeCount: StateFlow<Int> = _likeCount

    private val _likeStatus = MutableStateFlow(false)
    val likeStatus: StateFlow<Boolean> = _likeStatus

    private val _followStatus = MutableStateFlow(false)
    val followStatus: StateFlow<Boolean> = _followStatus
    /**
     * Kept as a field so that the exact instance bound in loadData can be unbound in onCleared.
     */
    private val followUpdateFunc = UIHolder<SocialProfile> { onFollowUpdate(it) }

    private val _saveStatus = MutableStateFlow(false)
    val saveStatus: StateFlow<Boolean> = _saveStatus

    /**
     * Set to true only by the delayed job in loadData and reset by hidePostToFlowBanner.
     */
    internal val _showPostToFlowBanner = MutableStateFlow(false)
    val showPostToFlowBanner: StateFlow<Boolean> = _showPostToFlowBanner

    init {
        // The fetch runs in viewModelScope, so a request still in flight is cancelled when this
        // ViewModel is cleared.
        CommentToPostThreshold.fetchThresholdIfNeeded(viewModelScope)
    }

    fun loadData(docId: String, meta: String? = null, context: Context) {
        this.docId = docId

        // Show the loading state only if loading takes longer than 300 ms
        val delayJob = viewModelScope.launch {
            // For example, if the fetch returns in 200 ms, delayJob is cancelled before this point
            // and the loading state never appears.
            delay(300)
            _loading.value = true
        }

        CoroutineLauncher.launchWithErrorHandler(
            viewModelScope,
            { onLoadDataError(delayJob, it) }
        ) {
            // Cleared at the start of each attempt so that a retry after a failure removes the
            // previous error state.
            _initLoadError.value = false

            val data = communityRepository.getCommunityDetailData(docId)
            val transformedData = transform(data, meta, context)

            // Cancelling before clearing loading stops the pending job from setting loading back
            // to true after the data has arrived.
            delayJob.cancel()
            _loading.value = false

            _communityDetailViewData.value = transformedData
            _news.value = transformedData?.news

            // A null result from the repository or transform leaves both counts at 0.
            _commentCount.value = transformedData?.commentCount ?: 0
            _likeCount.value = transformedData?.likeCount ?: 0
            val emoji = EmojiManager.getSelectedEmoji(docId)
            // Like state comes from the locally stored emoji selection for this post, not from the
            // fetched counts.
            _likeStatus.value = emoji != null

            // buildProfile copies the current _followStatus, so this assignment keeps the existing
            // value (false on first load); later changes come through onFollowUpdate once the news
            // is bound.
            _followStatus.value = buildProfile(transformedData).isFollowed
            _news.value?.let { news ->
                CommunityUtils.bindSocialFollow(news, followUpdateFunc)
            }

            _saveStatus.value = ArticleSaveManager.isSaved(docId)

            // Every condition must hold: the screen was opened from one of two channels, a
            // community tab or channel exists, the post has a banner, more than 86,400,000 ms have
            // passed since the last shown time, and the stored shown count is below 3, so a count
            // of 3 blocks it.
            if (("-999" == this@CommunityDetailViewModel.channelId ||
                        "CommunityImmerse" == this@CommunityDetailViewModel.channelId) &&
                (HomeTabConfig.hasCommunityTab() || CommunityUtils.havaCommunityChannel()) &&
                transformedData?.communityBanner != null &&
                System.currentTimeMillis() - CommunityConstants.COMMUNITY_POST_TO_FLOW_SHOWN_TIME > 24 * 3600 * 1000L &&
                PreferenceStore.getInt(0, "community_post_to_flow_shown_count") < 3
            ) {
                // Launched separately so the 20-second wait does not hold up the load coroutine;
                // it is dropped if the ViewModel is cleared first.
                viewModelScope.launch {
                    delay(20 * 1000)
                    _showPostToFlowBanner.value = true
                }
            }
        }
    }

    /**
     * Returns null for null data; a failure while building News is swallowed and leaves news null,
     * which makes clickSave and clickFeedBack return early.
     */
    private fun transform(data: CommunityData?, meta: String?, context: Context): CommunityDetailViewData? {
        return data?.let {
            CommunityDetailViewData().apply {
                try {
                    // Converts the data object to JSON and parses it back into a News, then
                    // attaches the caller's meta to it.
                    news = News.fromJSON(JsonUtils.toJsonObject(GsonHolder.toJsonObject(data, false)))?.apply {
                        log_meta = meta
                    }
                } catch (e: Exception) {
                }
                docId = data.docid
                title = data.title
                // Hashtags are rendered as spans only when the post lists any; otherwise the raw
                // text is used.
                content = if (data.community_hashtag.isNotEmpty()) {
                    CommunityUtils.createSpannableWithHashtags(context, data.content, data.community_hashtag)
                } else {
                    data.content
                }

                mediaId = data.media_id
                mediaIconUrl = data.media_icon
                mediaName = data.media_account
                time = data.date
                likeCount = data.up
                commentCount = data.comment_count
                cType = data.ctype
                // The first image becomes the cover and the full list is kept; an empty list
                // leaves both at their defaults.
                if (data.mp_ugc_images.isNotEmpty()) {
                    image = data.mp_ugc_images[0]
                    imageList = data.mp_ugc_images
                }
                share = data.share_count.toString() + ""
                if (!TextUtils.isEmpty(data.mp_location)) {
                    location = data.mp_location
                }
                banner = data.banner
                imageIsGenerated = data.generated_image == true
                communityBanner = data.community_banner
            }
        }
    }

    /**
     * Builds the follow profile from the view data's media fields; isFollowed always mirrors the
     * current _followStatus rather than the fetched data.
     */
    private fun buildProfile(communityDetailViewData: CommunityDetailViewData?): SocialProfile {
        return SocialProfile().apply {
            mediaId = communityDetailViewData?.mediaId
            icon = communityDetailViewData?.mediaIconUrl
            name = communityDetailViewData?.mediaName
            isFollowed = _followStatus.value
        }
    }

    fun clickLike() {
        // Uses the cached News for this post when there is one, but overwrites docid and up so the
        // toggle starts from the count currently shown.
        val news = GlobalDataCache.sJumpNewsMap[docId] ?: News()

        news.apply {
            this.docid = this@CommunityDetailViewModel.docId
            this.up = _likeCount.value
        }

        CommunityUtils.updateLikeStatus(docId, news) { id, newData, up, errCode ->
            onClickLikeResult(id, newData, up, errCode)
        }
    }

    fun updateCommentCount(count: Int) {
        _commentCount.value = count
    }

    fun clickSave(activity: FragmentActivity, channel: String) {
        val article = _news.value ?: return
        // Flipped before toggleSave is called, so the UI updates immediately; nothing here reverts
        // it.
        _saveStatus.value = !_saveStatus.value

        ArticleSaveManager.toggleSave(article, activity, channel, -1, News.ViewType.COMMUNITY, null, null, null)
    }

    fun clickFollow() {
        val profile = buildProfile(_communityDetailViewData.value)
        val follow = SocialReport.Follow.fromNews(news.value, SourcePage.COMMENT_DETAIL)!!

        SocialDetailTracker.reportClickFollowOrUnfollow(profile, follow)
        // Logs the action being requested, which is the opposite of the current follow state.
        FeedEventLogger.logFollowAction(!profile.isFollowed, profile.mediaId, follow)

        // When no binder is found, nothing is switched and the follow state stays as it is.
        val binder = SocialFollowBinder.findBinder(profile)

        binder?.switchState(object : SocialFollowBinder.Callback {
            override fun onSwitchSuccess(currentState: Boolean) {
                // Inverts the local state on success instead of reading currentState.
                _followStatus.value = !_followStatus.value
            }

            override fun onSwitchFailed(currentState: Boolean) {
            }
        })
    }

    fun clickFeedBack(activity: FragmentActivity) {
        val article = _news.value ?: return

        // The feedback flow can save the article, so the save state is re-read whenever the helper
        // reports a save.
        NewsHelper(activity, object : NewsHelper.Callback {
            override fun onSaveDoc(docId: String?) {
                _saveStatus.value = ArticleSaveManager.isSaved(docId)
            }

            override fun onDeleteDoc(docId: String?) {}
        }, null).onDislike(null, article)
    }

    private fun onFollowUpdate(socialProfile: SocialProfile) {
        _followStatus.value = socialProfile.isFollowed
    }

    fun hidePostToFlowBanner() {
        _showPostToFlowBanner.value = false
    }

    private fun onClickLikeResult(
        docId: String?,
        newData: News?,
        up: Int,
        errCode: Int
    ) {
        // Recomputes the like state from the emoji store and takes the count returned by the
        // callback; errCode and newData are not used.
        val emoji = EmojiManager.getSelectedEmoji(docId!!)
        _likeStatus.value = emoji != null
        _likeCount.value = up
    }

    private fun onLoadDataError(delayJob: Job, it: Exception) {
        // Same clean-up order as the success path: stop the delayed loading job first, then show
        // the error and clear loading.
        delayJob.cancel()
        _initLoadError.value = true
        _loading.value = false
    }

    public override fun onCleared() {
        super.onCleared()

        // Unbinds with the same holder instance that loadData registered, but only when news was
        // loaded.
        _news.value?.let { news ->
            CommunityUtils.unbindSocialFollow(news, followUpdateFunc)
        }
    }

    /**
     * Process-wide, so fetched persists across every instance of this ViewModel.
     */
    object CommentToPostThreshold {
        private var fetched = false

        fun fetchThresholdIfNeeded(viewModelScope: CoroutineScope) {
            val config = AdFeatureFlag.SHOW_COMMENT_TO_POST_BTN

            // Fetching is gated by a remote boolean, with the flag's own default as fallback.
            if (PopupConfigStore.getBoolean(config.key, config.defaultValue)) { // has enable switch
                if (!fetched) { // not fetched yet
                    val lastGetTime = PreferenceStore.getLong(0L, "community_comment_to_post_threshold_refresh_time")
                    // A stored time of 0 (never fetched) always passes this check. For example, a
                    // refresh 30 hours ago is older than now minus 24 hours, so a new fetch
                    // starts.
                    if (lastGetTime < System.currentTimeMillis() - 24 * 3600 * 1000L) { // fetch record expired
                        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
                            CommunityService.protobufService.getCommunityPostConfig().collect { response ->
                                if (response is ApiResponse.Success) {
                                    // Set on any successful response, even one without a
                                    // threshold; in that case the refresh time is not stored, so
                                    // the next process fetches again.
                                    fetched = true

                                    response.data?.postConfig?.commentButtonThreshold?.let { threshold ->
                                        PreferenceStore.putInt(threshold, "community_comment_to_post_threshold")
                                        PreferenceStore.putLong(System.currentTimeMillis(), "community_comment_to_post_threshold_refresh_time")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
