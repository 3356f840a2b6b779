/*
 * Loads a paged list of video prompts into LiveData: startLoad resets state and fetches the first
 * page under the loading flag, and loadMore fetches the next page. Each request sends the held
 * item count as its offset. hasMorePrompt turns false once a page comes back empty or a request
 * fails.
 */
package com.renteto.feature.videocreator.prompthub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchWithErrorHandler
import com.renteto.data.location.LocationMgr
import com.renteto.feature.video.api.VideoService

class VideoPromptHubViewModel : ViewModel() {

    val loading = MutableLiveData(false)
    var videoPromptList = MutableLiveData<VideoPromptList>()
    var hasMorePrompt = true

    fun startLoad() {
        // Clearing the list first makes the next request's offset 0.
        videoPromptList.value = null
        hasMorePrompt = true
        loading.postValue(true)
        callGetPromptHubListApi { loading.postValue(false) }
    }

    fun loadMore() {
        callGetPromptHubListApi {}
    }

    fun containsMoreVideo() = hasMorePrompt

    /*
      获取视频Prompt Hub列表
     */
    private fun callGetPromptHubListApi(
        onFinish: () -> Unit
    ) {
        // Re-posting the unchanged list still notifies observers after a failure.
        val errorCallback: (Exception) -> Unit = { _ ->
            hasMorePrompt = false
            videoPromptList.postValue(videoPromptList.value)
            onFinish()
        }
        viewModelScope.launchWithErrorHandler(errorCallback) {
            val paramMaps = hashMapOf<String, String>().apply {
                put("offset", (videoPromptList.value?.promptList?.size ?: 0).toString())
                put("size", PROMPT_NUM_PER_LOAD.toString())
                LocationMgr.getInstance().currentLocation?.let { put("zipcode", it.postalCode) }
            }
            val fetchVideoPromptList = VideoService.service.getPromptHubList(paramMaps)
            hasMorePrompt = fetchVideoPromptList.promptList.isNotEmpty()
            // Held items go in front of the new page. With 10 held items the offset is "10" and up
            // to 10 more come back. The fetched object, now holding 20 items and its own title and
            // desc, is the one posted.
            videoPromptList.value?.let {
                fetchVideoPromptList.appendPromptList(it)
            }
            videoPromptList.postValue(fetchVideoPromptList)
            onFinish()
        }
    }

    companion object {
        const val PROMPT_NUM_PER_LOAD = 10
    }
}
