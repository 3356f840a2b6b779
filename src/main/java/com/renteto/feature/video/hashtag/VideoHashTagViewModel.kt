package com.renteto.feature.video.hashtag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchOnIO

/**
 * Pages the videos of one hashtag for its landing page: startLoad begins a new list, loadMore
 * fetches the next page and hashTagWithVideoList always holds every video loaded so far.
 */
class VideoHashTagViewModel : ViewModel() {

    val loading = MutableLiveData(false)
    val hashTagWithVideoList = MutableLiveData<HashTagWithVideoList>()
    var hasMoreVideo = true
    var hashTagId: String? = null

    fun startLoad(hashTagId: String?) {
        // The same hashtag again keeps the list already loaded.
        if (this.hashTagId == hashTagId) {
            return
        }
        this.hashTagId = hashTagId
        hashTagWithVideoList.value = null
        hasMoreVideo = true
        loading.value = true

        callGetVideoListApi { loading.postValue(false) }
    }

    fun loadMore(callback: () -> Unit) {
        callGetVideoListApi(callback)
    }

    fun containsMoreVideo() = hasMoreVideo

    private fun callGetVideoListApi(callback: () -> Unit) {
        viewModelScope.launchOnIO(null) {
            val args = HashMap<String, String>()
            // The offset is the number of videos already held.
            args["offset"] = (hashTagWithVideoList.value?.videoList?.size ?: 0).toString()
            args["size"] = VIDEO_NUM_PER_LOAD.toString()
            if (!hashTagId.isNullOrBlank()) {
                args["hashtag"] = hashTagId!!
            }

            val newData = HashTagVideoService.service.getVideoListForHashTag(args)
            // An empty page ends paging.
            hasMoreVideo = newData.videoList.isNotEmpty()
            // The videos loaded before go in front of the new page.
            hashTagWithVideoList.value?.let {
                newData.appendVideoList(it)
            }
            hashTagWithVideoList.postValue(newData)
            callback.invoke()
        }
    }

    companion object {
        const val VIDEO_NUM_PER_LOAD = 24
    }
}
