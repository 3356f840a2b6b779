/*
 * Keeps paged video results for one place, fetched in a coroutine through LocationVideoService.
 * startLoad resets all state when the place changes and asks for the first page. loadMore asks for
 * the next page, using the current list size as the offset. Each response takes in the list loaded
 * so far before it is posted to locationWithVideoList.
 */
package com.renteto.feature.video.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchOnIO

class LocationVideoListViewModel : ViewModel() {

    val loading = MutableLiveData(false)
    var locationWithVideoList = MutableLiveData<LocationWithVideoList>()
    var hasMoreVideo = true
    var placeId: String? = null
    var placeAddress: String? = null

    fun startLoad(placeId: String?, placeAddress: String?) {
        // A repeat call with the same id and address keeps the current results and starts no
        // request.
        if (this.placeId == placeId && this.placeAddress == placeAddress) {
            return
        }
        this.placeId = placeId
        this.placeAddress = placeAddress
        // Clearing the list here makes the offset in callGetVideoListApi start again at 0.
        locationWithVideoList.value = null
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
            // The offset is the number of videos already held, so after two full pages of 24 it is
            // 48.
            args["offset"] = (locationWithVideoList.value?.videoList?.size ?: 0).toString()
            args["size"] = VIDEO_NUM_PER_LOAD.toString()
            if (!placeId.isNullOrBlank()) {
                args["place_id"] = placeId!!
            }
            if (!placeAddress.isNullOrBlank()) {
                args["place_address"] = placeAddress!!
            }
            args["fields"] = "title"

            val newData = LocationVideoService.service.getVideoListForLocation(args)
            // A null or empty page sets this to false, and containsMoreVideo then reports that no
            // more videos remain.
            hasMoreVideo = (newData?.videoList?.size ?: 0) > 0
            locationWithVideoList.value?.let {
                // The earlier data is passed into newData, and newData is the object posted as the
                // merged result.
                newData!!.appendVideoList(it)
            }
            locationWithVideoList.postValue(newData)
            callback.invoke()
        }
    }

    companion object {
        const val VIDEO_NUM_PER_LOAD = 24
    }

}
