/*
 * Loads the trending topic list one request at a time and publishes either the topics or a
 * user-facing error message as read-only LiveData for the screen to observe.
 */
package com.renteto.feature.trendingtopic.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renteto.feature.trendingtopic.api.TrendingTopicsListApi
import com.renteto.feature.trendingtopic.data.TopicItem

class TrendingTopicViewModel : ViewModel() {

    private val _trendingTalks = MutableLiveData<List<TopicItem>>()
    private val _errorMsg = MutableLiveData("")
    private var fetching = false

    fun fetchTrendingTalks() {
        // Calls made while a request is in flight are dropped. The callback clears the flag before
        // it handles the result, so a later call can start a new request.
        if (fetching) return
        fetching = true
        TrendingTopicsListApi {
            fetching = false
            if (!it.isSuccessful) {
                // A missing result or error code becomes -1 and so gets the generic message. Codes
                // 100003 and 100004 both show the connection message.
                when (it.apiResult?.errorCode ?: -1) {
                    100003 -> _errorMsg.value = "No internet connection"
                    100004 -> _errorMsg.value = "No internet connection"
                    else -> _errorMsg.value = "Something wrong, please try it later"
                }
            } else {
                _trendingTalks.value = (it as TrendingTopicsListApi).topicList
            }
        }.dispatch()
    }

    val items: LiveData<List<TopicItem>>
        get() = _trendingTalks

    val errorMsg: LiveData<String>
        get() = _errorMsg
}
