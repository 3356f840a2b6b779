/*
 * Loads assistant options and topic data from NiaApiService and exposes them to the UI as state
 * flows. Option loaders replace the single nullable ViewState, which is published both as a
 * StateFlow and as LiveData. Topic loaders fill four separate maps keyed by topic id, and the
 * content map doubles as the cache that getTopic checks. Every public method launches in
 * viewModelScope with an empty error handler, so a failed request leaves the existing state as it
 * was.
 */
package com.renteto.feature.nia.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.nia.data.AssistantOption
import com.renteto.feature.nia.data.AssistantProfile
import com.renteto.feature.nia.data.ResultPPLX
import com.renteto.feature.nia.data.TopicReactionsResponse
import com.renteto.feature.nia.data.TopicRelatedDocsResponse
import com.renteto.feature.nia.data.TopicResponse
import com.renteto.feature.nia.data.repository.NiaApiService
import com.renteto.feature.trendingtopic.data.TopicContent
import com.renteto.feature.trendingtopic.data.TopicReactionItem
import app.coroutine.launchWithErrorHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NiaViewModel : ViewModel() {
    /**
     * Every loader builds a new ViewState, so any field it does not pass goes back to null.
     */
    data class ViewState(
        val isLoading: Boolean? = null, // Loading State
        val profile: AssistantProfile? = null,
        val options: List<AssistantOption>? = null,
        val followUpActions: List<AssistantOption>? = null
    )

    /**
     * Stays null until the first options response arrives.
     */
    private val _viewState = MutableStateFlow<ViewState?>(null)
    val viewState: StateFlow<ViewState?> = _viewState.asStateFlow()
    val viewStateLiveData: LiveData<ViewState?> = _viewState.asLiveData()

    var lastQuery: String? = null
    var curQuery: String? = null

    /**
     * Holds an entry only when a response carried non-null content.
     */
    private val _topicViewStates = MutableStateFlow<Map<String, TopicContent>>(emptyMap())
    val topicViewStates: StateFlow<Map<String, TopicContent>> = _topicViewStates


    private val _topicRelatedDocsViewState = MutableStateFlow<Map<String, List<News>>>(emptyMap())
    val topicRelatedDocsViewState: StateFlow<Map<String, List<News>>> = _topicRelatedDocsViewState.asStateFlow()

    private val _topicCommentsState = MutableStateFlow<Map<String, List<TopicReactionItem>>>(emptyMap())
    val topicCommentsState: StateFlow<Map<String, List<TopicReactionItem>>> = _topicCommentsState.asStateFlow()

    private val _topicSectionStates = MutableStateFlow<Map<String, ResultPPLX>>(emptyMap())
    val topicSectionStates: StateFlow<Map<String, ResultPPLX>> = _topicSectionStates

    /**
     * Makes one request. The prepare flag sends "prepare" as `from` and also sets isAction.
     * Options are split by intent, and options with any other intent are dropped. The view state
     * is replaced even when both lists are empty. Returns true only when at least one follow-up
     * question came back.
     */
    private suspend fun getFollowUpOnce(source: String, prepare: Boolean = false, docid: String? = null): Boolean {
        val apiService = NiaApiService.getService()

        val resp = apiService.getNiaOptions(source = source, from = if (prepare) "prepare" else "", isAction = prepare, docId = docid)

        val followUpQuestions = resp.options.filter { it.intent == "follow_up_question" }
        val followUpActions = resp.options.filter { it.intent == "follow_up_action" }
        _viewState.value = ViewState(profile = resp.assistantProfile, options = followUpQuestions, followUpActions = followUpActions)

        return followUpQuestions.isNotEmpty()
    }

    /**
     * Does nothing if options are already loaded, so repeated calls do not restart polling.
     */
    fun getArticleFollowOptions(source: String, from: String? = null, docid: String? = null) {
        val resp = viewState.value
        if (resp != null && resp.options?.isNotEmpty() == true) {
            return
        }
        viewModelScope.launchWithErrorHandler(
            handler = { }
        ) {
            // 最多请求三次，间隔6秒；首次为预拉取，拿到追问即停止
            for (count in 1 until 4) {
                // Only the first pass uses prepare. For example, if no questions ever come back,
                // three requests are made, each followed by a 6 s wait, about 18 s in total.
                if (getFollowUpOnce(source, count == 1, docid = docid)) {
                    break
                }
                delay(6000)
            }
        }
    }


    /**
     * Options are published unsplit, so followUpActions stays null here.
     */
    fun getInboxOptions() {
        viewModelScope.launchWithErrorHandler(
            handler = { }
        ) {
            val apiService = NiaApiService.getService()
            val newsOptions = apiService.getNiaOptions(source = "inbox_news")
            _viewState.value =
                ViewState(profile = newsOptions.assistantProfile, options = newsOptions.options)
        }
    }

    fun getNiaOptions(source: String, from: String? = null, docid: String? = null) {
        viewModelScope.launchWithErrorHandler(
            handler = { }
        ) {
            val apiService = NiaApiService.getService()

            // The first response is shown at once. The 6 s wait runs before the emptiness check,
            // so a non-empty result still keeps the coroutine alive for that time.
            val firstResponse = apiService.getNiaOptions(source, from, docId = docid)
            _viewState.value = ViewState(profile = firstResponse.assistantProfile, options = firstResponse.options)
            delay(6000)
            if (firstResponse.options.isNotEmpty()) {
                return@launchWithErrorHandler
            }

            // The single retry drops `from`, and its result replaces the view state even if it is
            // empty.
            val retryResponse = apiService.getNiaOptions(source, docId = docid)
            _viewState.value = ViewState(profile = retryResponse.assistantProfile, options = retryResponse.options)
            return@launchWithErrorHandler
        }
    }


    fun getTopic(topicId: String) {
        viewModelScope.launchWithErrorHandler(
            handler = { }
        ) {
            // 检查缓存
            if (_topicViewStates.value[topicId] != null) {
                return@launchWithErrorHandler
            }

            val apiService = NiaApiService.getService()
            val topicResponse: TopicResponse = apiService.getTopicContent(topicId)

            if (topicResponse.content != null) {
                // Copying into a new map gives collectors a distinct value. `update` retries the
                // copy if another writer changed the map in between.
                _topicViewStates.update { currentMap ->
                    currentMap.toMutableMap().apply {
                        put(topicId, topicResponse.content)
                    }
                }
            }

            if (topicResponse.pplx != null) {
                _topicSectionStates.update { currentMap ->
                    currentMap.toMutableMap().apply {
                        put(topicId, topicResponse.pplx)
                    }
                }
            }

            // 获取 topic 的相关新闻
            val topicRelatedDocsResponse: TopicRelatedDocsResponse = apiService.getTopicRelatedDocs(topicId)
            // An empty list writes nothing, so the map keeps no entry for that topic.
            if (topicRelatedDocsResponse.relatedDocList.isNotEmpty()) {
                _topicRelatedDocsViewState.update { currentMap ->
                    currentMap.toMutableMap().apply {
                        put(topicId, topicRelatedDocsResponse.relatedDocList)
                    }
                }
            }

            // The request id joins the user id and the current milliseconds as plain strings, so
            // user 42 at 1000 ms gives "421000".
            val uid = System.currentTimeMillis().toString()
            val userId = GlobalDataCache.getInstance().activeAccount.userId.toString()
            val commentsResponse: TopicReactionsResponse = apiService.getTopicComments(topicId, requestId = userId + uid)
            if (commentsResponse.list.isNotEmpty()) {
                _topicCommentsState.update { currentMap ->
                    currentMap.toMutableMap().apply {
                        put(topicId, commentsResponse.list)
                    }
                }
            }
        }
    }
}
