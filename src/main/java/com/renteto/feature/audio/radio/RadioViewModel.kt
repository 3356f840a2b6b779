/*
 * Feeds the radio screen through LiveData: the radio list, the weekly safety report and player
 * status. Radio lists come from the shared RadioPlayList cache when zip and offset allow,
 * otherwise from RadioRepository, whose pages are merged with a cache snapshot in
 * updateLiveResult. Weekly reports come from SafetyMapReportApi via applyWeeklyReportResult. A
 * player listener registered in init drives play, loading and episode state until onCleared
 * removes it.
 */
package com.renteto.feature.audio.radio

import androidx.media3.common.PlaybackException

import app.coroutine.launchWithErrorHandler

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renteto.api.BaseAPI
import com.renteto.api.map.SafetyMapReportApi
import com.renteto.data.News
import com.renteto.data.location.LocationMgr
import com.renteto.data.map.MapWeeklyReport
import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate

import app.weather.Location2

import java.util.ArrayList
import java.util.HashSet

class RadioViewModel :ViewModel() {

    //Structure:[api]----->(when success)---→[this]---------------→[view]
    //call server api     update data        pass data to UI
    //更新周报
    val liveWeeklyReport = MutableLiveData<MapWeeklyReport>()
    //更新广播列表
    val liveMapRadioListResult = MutableLiveData<MapRadioListResult>()
    //zipcode
    var zip: String? = null
    //获取广播列表
    private val radioRepository = RadioRepository()
    /**
     * Starts from a copy of RadioPlayList and merges the API page into it. Example: cache zip A
     * offset 20, page zip B offset 20: zips differ, so the list is cleared and offset reset to 0,
     * then 20 > 0 takes page B. A same-zip page whose offset is not above the cached offset is
     * dropped and the cache copy is reposted.
     */
    private fun updateLiveResult(apiResult: MapRadioListResult) {
        val mapRadioListResult = MapRadioListResult()
        // copy cached list
        RadioPlayList.run {
            mapRadioListResult.zip = zip
            mapRadioListResult.offset = offset
            mapRadioListResult.hasMore = hasMore
            mapRadioListResult.radioList.addAll(this)
        }
        // if zip code change
        if (mapRadioListResult.zip != apiResult.zip) {
            mapRadioListResult.zip = apiResult.zip
            mapRadioListResult.offset = 0
            mapRadioListResult.hasMore = apiResult.hasMore

            mapRadioListResult.radioList.clear() //clean old data
        }
        if (apiResult.offset > mapRadioListResult.offset) {
            mapRadioListResult.run {
                offset = apiResult.offset
                zip = apiResult.zip
                hasMore = apiResult.hasMore
                radioList.addAll(apiResult.radioList)

                // Rebuilds the list keeping the first entry per docid; null docids share one key,
                // so only the first such news survives.
                val temp = ArrayList<News>()
                temp.addAll(mapRadioListResult.radioList)
                temp.addAll(apiResult.radioList)
                radioList.clear()
                val filterResult = ArrayList<News>()
                val mTitleSet: HashSet<String?> = HashSet<String?>()
                for (news in temp) {
                    if (mTitleSet.add(news.docid)) { //not repeat
                        filterResult.add(news)
                    }
                }
                radioList.addAll(filterResult)
            }
        }
        RadioPlayList.addRadioList(mapRadioListResult)
        // postValue may be called off the main thread; if several posts land before dispatch,
        // observers see only the last.
        liveMapRadioListResult.postValue(mapRadioListResult)
    }

    fun fetchRadioList(offset: Int = 0,onSuccess:  () -> Unit){
        val currentZip = LocationMgr.getInstance().currentLocation?.postalCode
        //如果之前已经下载过拉
        if (currentZip == RadioPlayList.zip && RadioPlayList.zip != null && offset < RadioPlayList.offset && RadioPlayList.size > 0){
            val cacheList = RadioPlayList
            val mapRadioListResult = MapRadioListResult()
            mapRadioListResult.zip = cacheList.zip
            mapRadioListResult.offset = cacheList.offset
            mapRadioListResult.hasMore = cacheList.hasMore
            mapRadioListResult.radioList.addAll(cacheList)

            liveMapRadioListResult.postValue(mapRadioListResult)
            onSuccess()
            return
        }
        //没有之前下载过就走这里
        viewModelScope.launchWithErrorHandler({ e: Exception -> Log.getStackTraceString(e) }){
            radioRepository.fetchRadioList(offset = offset)
                .collect {
                    updateLiveResult(it)
                    onSuccess()
                }
        }
    }

    val liveLoading = MutableLiveData<Boolean>()
    val livePlayState = MutableLiveData<Boolean>()
    val livePlayNews = MutableLiveData<News>()
    private lateinit var podcastListener: AudioPodcastListener

    /**
     * also stores the listener before addListener runs, so onCleared removes this same instance.
     */
    init {
        AudioPodcastListenerDelegate.addListener(
            object : AudioPodcastListener {

                override fun onEpisodeChanged(news: News?) {
                    news?.run {
                        // Null episodes, or episodes whose card is not a MapRadio, leave
                        // livePlayNews unchanged.
                        if(news.card is MapRadio) {
                            livePlayNews.postValue(news)
                        }
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    livePlayState.postValue(isPlaying)
                    // Starting playback ends loading; pausing leaves liveLoading as
                    // onIsLoadingChanged last set it.
                    if(isPlaying){
                        liveLoading.postValue(false)
                    }
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    liveLoading.postValue(isLoading)
                }

                override fun onPlayerError(error: PlaybackException) {
                    liveLoading.postValue(false)
                }
            }.also { podcastListener = it }
        )
    }

    override fun onCleared() {
        AudioPodcastListenerDelegate.removeListener(podcastListener)
    }

    //更新周报
    fun fetchWeeklyReport(location: Location2) {
        SafetyMapReportApi(ApiFinishListener(0, location, this)).setParams(location.postalCode).dispatch()
    }

    companion object {
        /**
         * Any BaseAPI that is not a SafetyMapReportApi fails the cast. A null report posts
         * nothing; otherwise it gets the API's zip and the location's coordinates first.
         */
        @JvmStatic
        fun applyWeeklyReportResult(location: Location2, viewModel: RadioViewModel, baseResponse: BaseAPI) {
            val api = baseResponse as SafetyMapReportApi
            val mapWeeklyReport = api.mapWeeklyReport

            if (mapWeeklyReport != null) {
                mapWeeklyReport.zip = api.zip
                mapWeeklyReport.lat = location.latitude
                mapWeeklyReport.lng = location.longitude

                viewModel.liveWeeklyReport.postValue(mapWeeklyReport)
            }
        }
    }

    /**
     * Reposts the cache as a fresh MapRadioListResult without any request.
     */
    fun updateList(){
        val mapRadioListResult = MapRadioListResult()
        mapRadioListResult.radioList.addAll(RadioPlayList)
        mapRadioListResult.offset = RadioPlayList.offset
        mapRadioListResult.zip = RadioPlayList.zip
        mapRadioListResult.hasMore = RadioPlayList.hasMore

        liveMapRadioListResult.postValue(mapRadioListResult)
    }
}
