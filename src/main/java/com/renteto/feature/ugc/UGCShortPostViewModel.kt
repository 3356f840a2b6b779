/*
 * ViewModel for a short post detail screen. processIntentData reads the intent extras, takes the
 * post from GlobalDataCache or fetches it, then loads the first page of related posts. Later pages
 * are appended to d2dList by calling fetchD2DList again. Fetch failures are published as
 * NETWORK_ERROR on errorMessage. initCommentHelper must run before launchAddComment, since
 * commentHelper is lateinit. Per-item view times collected from a flow are kept in
 * checkedViewEvents and passed to EventTracker.
 */
package com.renteto.feature.ugc

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.BaseAPI
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.data.location.LocationMgr
import com.renteto.feature.comment.CommentHelper
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.post.api.UGCPostRetrofit
import com.renteto.feature.videocreator.post.api.UGCShortPost
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.source.SourcePage
import events.EventLogger
import ads.events.EventReporterBase
import tracking.EventTracker

class UGCShortPostViewModel : ViewModel() {
    /**
     * Assigned only when the intent carries "docId"; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var docId: String
    var isSelf: Boolean = false

    val news: MutableLiveData<News> = MutableLiveData()
    var sourcePage: String? = ""
    var articleParams: ArticleParams = ArticleParams()
    var preAddCommentContent: String? = ""

    // 下面的为底部栏需要用到的变量或函数
    lateinit var commentHelper: CommentHelper

    val d2dList: MutableLiveData<List<UGCShortPost>> = MutableLiveData()

    private val _errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * drop(1) skips the StateFlow's initial empty string. Because StateFlow conflates equal
     * values, setting NETWORK_ERROR again while it is already current emits nothing.
     */
    val errorMessage: Flow<String> = _errorMessage.drop(1)
    val shouldSetupAddCommentContainer: MutableLiveData<Boolean> = MutableLiveData()
    val shouldUpdateComment: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the latest view time reported for each news item matched in collectCheckedViewEvent.
     */
    private val checkedViewEvents: HashMap<News, Long> = hashMapOf()

    fun processIntentData(intent: Intent, owner: LifecycleOwner) {
        // A missing extra, or one of another type, yields a fresh ArticleParams.
        articleParams =
            intent.getSerializableExtra("articleParams") as? ArticleParams
                ?: ArticleParams()
        isSelf = intent.getBooleanExtra("isSelf", false)
        sourcePage = intent.getStringExtra("Source Page")
        intent.getStringExtra("docId")?.let {
            docId = it
        }
        // A cached item is published right away, which makes fetchShortPost return early.
        GlobalDataCache.sJumpNewsMap.get(docId)?.let {
            news.setValue(it)
        }

        val noCheckViewEvent =
            intent.getBooleanExtra("no_cjv", false)
        if (!noCheckViewEvent) {
            news.value
        }

        fetchShortPost(docId, owner)

        fetchD2DList()
    }

    fun fetchShortPost(docId: String, owner: LifecycleOwner) {
        if (news.value != null) return // 已有数据的情况不需要再获取了

        // The endpoint path depends on isSelf. The callback receives the finished API object.
        val shortPostApi = GetNewsContentApi(
            { api -> onShortPostResponse(api) },
            owner,
            if (isSelf) {
                "contents/internal-content"
            } else {
                "contents/content"
            }
        )
        shortPostApi.setParamsForMessage(docId)
        shortPostApi.setNoFilterForVideo(true)
        shortPostApi.dispatch()
    }

    private fun onShortPostResponse(api: BaseAPI) {
        api as GetNewsContentApi
        // Only the first result is used. A failed call or an empty list publishes NETWORK_ERROR
        // instead. postValue allows the callback to run on any thread.
        if (api.apiResult.isSuccessful && api.resultList.isNotEmpty()) {
            news.postValue(api.resultList[0])
        } else {
            _errorMessage.value = NETWORK_ERROR
        }
    }

    /**
     * Pages by offset: the current list size is sent, so with 10 posts loaded the request passes
     * 10 and the new posts are appended after them.
     */
    fun fetchD2DList() {
        CoroutineLauncher.launchWithErrorHandler(
            viewModelScope,
            { e -> _errorMessage.value = NETWORK_ERROR }) {
            val d2dPosts = ArrayList<UGCShortPost>()
            val lastD2DPosts = d2dList.value.orEmpty()
            // A null response or null documents gives an empty batch, and the list is posted again
            // unchanged.
            val relatedPostDoc = UGCPostRetrofit().getRelatedShortPost(
                docId, LocationMgr.getInstance().currentLocation?.postalCode,
                d2dList.value?.size ?: 0
            )?.documents.orEmpty()

            // distinctBy only removes duplicates inside the new batch. It does not compare against
            // posts already in lastD2DPosts.
            d2dPosts.addAll(relatedPostDoc.distinctBy { it.docid })
            d2dList.postValue(lastD2DPosts.plus(d2dPosts))
        }
    }

    /**
     * Fills only fields that are null or blank, so values from the intent win. ctype is always
     * overwritten. The shared articleParams instance is mutated and returned.
     */
    fun updatedArticleParams(news: News): ArticleParams {
        articleParams.apply {
            if (docid.isNullOrBlank()) {
                docid = docId
            }
            if (viewType.isNullOrBlank()) {
                viewType = NewsDetailUtil.getViewType(news, news.viewType)
            }
            if (meta.isNullOrBlank()) {
                meta = news.log_meta
            }
            if (ctx.isNullOrBlank()) {
                ctx = news.ctx
            }
            ctype = "short_post"
            if (channelId.isNullOrBlank()) {
                channelId = news.channelId
            }
            if (channelName.isNullOrBlank()) {
                channelName = news.channelName
            }
        }
        return articleParams
    }

    fun initCommentHelper(activityContext: Activity, news: News) {
        val trackerCommonParams = CommentTrackHelper.CommonParams(
            news.docid,
            news.cType,
            news.log_meta,
            "",
            "ugc_short_post_detail_page",
            FromSourcePage.UGC_SHORT_POST,
            SourcePage.UGC_SHORT_POST.sourceValue
        )
        // scanForActivity's result is cast to FragmentActivity, and the cast throws if it is
        // anything else.
        commentHelper = CommentHelper(
            VideoUtils.scanForActivity(activityContext) as FragmentActivity,
            news,
            "ugc_short_post_detail_page",
            true,
            trackerCommonParams
        )
        commentHelper.setDocCType(news.cType)
        commentHelper.setAuthorProfileId(news.profile_id)
    }

    /**
     * Requires initCommentHelper to have run first. The pending draft is passed to the editor once
     * and then cleared.
     */
    fun launchAddComment() {
        EventLogger.logStartComment(news.value, "UGC Short Post Detail Page")
        EventReporterBase.reportOfflineEvent("addComment", "UGCShortPostDetailPage")
        CommentTrackHelper.reportCommentClick(commentHelper.trackerCommonParams)
        commentHelper.launchCommentEdit(
            "",
            preAddCommentContent,
            CommentTrackHelper.ActionType.CLICK_INPUT_BOX
        )
        preAddCommentContent = ""
    }

    /**
     * Expects each emission to be a Pair of a docid String and a Number view time; anything that
     * is not a Pair is ignored. A docid not found in results is dropped.
     */
    fun collectCheckedViewEvent(event: SharedFlow<Any>, results: List<News>, channel: Channel) {
        viewModelScope.launch {
            event.collect { param ->
                val checkedViewEvent =
                    param as? Pair<*, *> ?: return@collect
                // A first element that is not a String throws here, which ends collection and
                // triggers the completion handler.
                val docid = checkedViewEvent.first as String
                val viewTime = (checkedViewEvent.second as Number).toLong()
                results.find { it.docid == docid }?.let { foundNews ->
                    if (checkedViewEvents.containsKey(foundNews)) {
                        EventTracker.track(checkedViewEvents, channel, true, 4)
                    }
                    checkedViewEvents[foundNews] = viewTime
                    EventTracker.track(checkedViewEvents, channel, false, 12)
                }
            }
        }.invokeOnCompletion { e ->
            onCheckedViewEventError(
                channel,
                e
            )
        }
    }

    /**
     * cause is ignored, so cancellation (for example when the ViewModel is cleared) and failure
     * both make the same final report.
     */
    private fun onCheckedViewEventError(channel: Channel, cause: Throwable?) {
        EventTracker.track(checkedViewEvents, channel, true, 4)
    }

    companion object {
        const val NETWORK_ERROR = "network_error"
    }
}
