package com.renteto.feature.map

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import app.util.GsonHolder
import app.util.PreferenceStore
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.reflect.TypeToken
import com.renteto.R
import com.renteto.api.APIException
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.player.MapScatteredPointPlayList
import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The state of the safety map screens: the map type and risk/time filter, the markers of the
 * visible area, the place search with its saved and recent places, and the crime radio player.
 */
class SafetyMapViewModel : ViewModel() {

    // Map types: 0 the crime map, 1 the sex offender map (-1 hides the selectors)
    val mapTypeResList = listOf(R.string.safety_map_type_crime, R.string.safety_map_type_sex_offender)

    // Risk level 0 shows every risk; a marker's own level picks its colour from the same list
    val riskTextResList = listOf(
        R.string.safety_map_risk_all,
        R.string.safety_map_risk_low,
        R.string.safety_map_risk_medium,
        R.string.safety_map_risk_high,
    )
    val riskColorResList = listOf(
        R.color.safety_map_risk_all,
        R.color.safety_map_risk_low,
        R.color.safety_map_risk_medium,
        R.color.safety_map_risk_high,
    )

    // One time filter per risk entry: the screen lists them over the risk list's indices
    val timeFilterTextResList = listOf(
        R.string.safety_map_time_week,
        R.string.safety_map_time_month,
        R.string.safety_map_time_three_months,
        R.string.safety_map_time_year,
    )

    // Zoom levels: below aggZoom the markers come aggregated by area; v1/v2 are the marker styles
    @JvmField val v1Zoom = 12f
    val v2Zoom = 15f
    private val aggZoom = 10f

    val liveMapType = MutableLiveData<Int>()
    val liveRiskFilter = MutableLiveData<Filter>()
    val markerResult = MutableLiveData<MarkerResult>()
    val defaultMarker = MutableLiveData<ScatteredPointsList>()

    val searchPlaceList = MutableLiveData<List<GPlace>>()
    val selected = MutableLiveData<GLocation>()
    val savedList = MutableLiveData<List<GLocation>>()
    val historyList = MutableLiveData<List<GLocation>>()

    val livePlayNews = MutableStateFlow<News?>(null)
    val liveLoading = MutableStateFlow(false)
    val livePlayState = MutableStateFlow(false)
    val livePlayDuration = MutableStateFlow(0L)
    val livePlayPosition = MutableStateFlow(0L)
    val livePlayControl = PlayControl()

    // Numbers the marker requests, so a late answer for an older camera position is dropped
    private var markerRequestId = 0
    private var progressJob: Job? = null

    private val playerListener = object : AudioPodcastListener {
        override fun onEpisodeChanged(news: News?) {
            if (news?.contentType == News.ContentType.SCATTERED_POINT) {
                livePlayNews.value = news
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            livePlayState.value = isPlaying
            if (isPlaying) {
                liveLoading.value = false
                followProgress()
            } else {
                progressJob?.cancel()
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            liveLoading.value = isLoading
        }

        override fun onPlayerError(error: PlaybackException) {
            liveLoading.value = false
        }
    }

    init {
        AudioPodcastListenerDelegate.addListener(playerListener)
    }

    override fun onCleared() {
        AudioPodcastListenerDelegate.removeListener(playerListener)
        super.onCleared()
    }

    fun getAggZoom() = aggZoom

    fun getV1Zoom() = v1Zoom

    /**
     * The filter the user chose last (kept for signed-in accounts), the recent places and the
     * saved ones.
     */
    fun initData() {
        liveRiskFilter.value = Filter(
            PreferenceStore.getInt(0, KEY_RISK_LEVEL),
            PreferenceStore.getInt(0, KEY_TIME_FILTER)
        )
        historyList.value = readHistory()
        getSavedLocationList(null)
    }

    /**
     * Markers of the visible area under the current map type and filter: aggregated by area below
     * the aggregate zoom, one by one from it on.
     */
    fun getMarkerList(latLngBounds: LatLngBounds, zoom: Float, onError: (Exception) -> Unit) {
        val filter = liveRiskFilter.value ?: Filter(0, 0)
        val isSexOffender = liveMapType.value == 1
        val requestId = ++markerRequestId
        val aggregated = zoom < aggZoom
        val params = mapOf(
            "sw_lat" to latLngBounds.southwest.latitude,
            "sw_lng" to latLngBounds.southwest.longitude,
            "ne_lat" to latLngBounds.northeast.latitude,
            "ne_lng" to latLngBounds.northeast.longitude,
            "zoom" to zoom,
            "risk_level" to filter.riskLevel,
            "time_filter" to filter.time,
            "map_type" to if (isSexOffender) 1 else 0,
        )
        request(if (aggregated) "map/get-agg-markers" else "map/get-markers", params, onError = onError) { content ->
            if (requestId != markerRequestId) {
                return@request
            }
            if (aggregated) {
                val list = GsonHolder.fromJson(AggregatedPointsList::class.java, content.toString()) ?: return@request
                list.markerRequestId = requestId
                list.timeFilter = filter.time
                list.riskLevel = filter.riskLevel
                list.isSexOffender = isSexOffender
                list.zoom = zoom
                list.bounds = latLngBounds
                SafetyMapTracker.trackMarkersAgg(list)
                markerResult.value = MarkerResult(list, null)
            } else {
                val list = GsonHolder.fromJson(ScatteredPointsList::class.java, content.toString()) ?: return@request
                list.markerRequestId = requestId
                list.timeFilter = filter.time
                list.riskLevel = filter.riskLevel
                list.isSexOffender = isSexOffender
                list.zoom = zoom
                list.bounds = latLngBounds
                SafetyMapTracker.trackMarkersScattered(list)
                markerResult.value = MarkerResult(null, list)
            }
        }
    }

    /**
     * One page (from offset) of the markers an aggregated area holds.
     */
    fun getAggPointList(
        aggregatedPoint: AggregatedPoint,
        offset: Int,
        onError: (Exception) -> Unit,
        onSuccess: (ScatteredPointsList) -> Unit,
    ) {
        val filter = liveRiskFilter.value ?: Filter(0, 0)
        val isSexOffender = liveMapType.value == 1
        val params = mapOf(
            "area_id" to aggregatedPoint.aredId,
            "area_type" to aggregatedPoint.areaType,
            "offset" to offset,
            "risk_level" to filter.riskLevel,
            "time_filter" to filter.time,
            "map_type" to if (isSexOffender) 1 else 0,
        )
        request("map/get-area-markers", params, onError = onError) { content ->
            val list = GsonHolder.fromJson(ScatteredPointsList::class.java, content.toString()) ?: return@request
            list.timeFilter = filter.time
            list.riskLevel = filter.riskLevel
            list.isSexOffender = isSexOffender
            onSuccess(list)
        }
    }

    /**
     * One marker by its id (a deep link's or a push's marker).
     */
    fun getScatteredPointDetail(pointId: String, onError: ((Exception) -> Unit)?, onSuccess: (ScatteredPointsList) -> Unit) {
        request("map/get-marker", mapOf("marker_id" to pointId), onError = onError) { content ->
            val list = GsonHolder.fromJson(ScatteredPointsList::class.java, content.toString()) ?: return@request
            list.isSexOffender = list.list.firstOrNull()?.sexOffenderPoint != null
            onSuccess(list)
        }
    }

    /**
     * Places whose name matches the typed text; the answer is shown through searchPlaceList.
     */
    fun getPlaceList(keyword: String, onError: (Exception) -> Unit) {
        request("map/search-places", mapOf("keyword" to keyword), onError = onError) { content ->
            val places = GsonHolder.fromJson(GPlaceList::class.java, content.toString()) ?: return@request
            searchPlaceList.value = places.list
        }
    }

    /**
     * A searched place: its position is looked up, then it is selected like a recent place.
     */
    fun getLocation(place: GPlace) {
        request("map/get-place-location", mapOf("place_id" to place.placeId), onError = null) { content ->
            val location = GLocationDeserializer.parseJson(content.optJSONObject("data") ?: content)
            if (location.description.isNullOrEmpty()) {
                location.description = place.description
            }
            if (location.placeId.isNullOrEmpty()) {
                location.placeId = place.placeId
            }
            getLocation(location, "search")
        }
    }

    /**
     * Selects a location (from the search, the saved or recent places, or the GPS) and puts it
     * first among the recent places; source tells where it came from.
     */
    fun getLocation(location: GLocation, source: String) {
        location.isSaved = savedList.value?.contains(location) == true
        if (source != "save") {
            val history = ArrayList(historyList.value.orEmpty())
            history.remove(location)
            history.add(0, location)
            while (history.size > MAX_HISTORY) {
                history.removeAt(history.size - 1)
            }
            historyList.value = history
            PreferenceStore.putString(KEY_HISTORY, GsonHolder.toJson(history))
        }
        selected.value = location
    }

    /**
     * The saved places; onLoaded gets them too when given.
     */
    fun getSavedLocationList(onLoaded: ((List<GLocation>) -> Unit)?) {
        request("map/get-saved-locations", emptyMap(), onError = null) { content ->
            val locations = GsonHolder.fromJson(GLocationList::class.java, content.toString())?.list ?: return@request
            savedList.value = locations
            onLoaded?.invoke(locations)
        }
    }

    /**
     * Saves a place with its alert radius and status; onResult gets null once saved, or the error
     * the server answered with.
     */
    fun saveLocation(location: GLocation, onResult: (Exception?) -> Unit) {
        request("map/save-location", locationParams(location), post = true, onError = { onResult(it) }) {
            recordSaveLocation(location, true)
            onResult(null)
        }
    }

    /**
     * Marks a place saved (or not) in the lists shown, without asking the server.
     */
    fun recordSaveLocation(location: GLocation, saved: Boolean) {
        location.isSaved = saved
        val locations = ArrayList(savedList.value.orEmpty())
        locations.remove(location)
        if (saved) {
            locations.add(0, location)
        }
        savedList.value = locations
    }

    fun deleteLocation(location: GLocation, onDeleted: (() -> Unit)? = null) {
        request("map/delete-location", locationParams(location), post = true, onError = null) {
            recordSaveLocation(location, false)
            onDeleted?.invoke()
        }
    }

    /**
     * Sends a saved place's new alert radius or status.
     */
    fun editLocation(location: GLocation) {
        request("map/edit-location", locationParams(location), post = true, onError = null) {
            val locations = ArrayList(savedList.value.orEmpty())
            val index = locations.indexOf(location)
            if (index >= 0) {
                locations[index] = location
                savedList.value = locations
            }
        }
    }

    /**
     * Where to report about an offender of this state; onResult gets the point and the contacts.
     */
    fun requestSexOffenderContact(point: SexOffenderPoint, onResult: (SexOffenderPoint, SOReportContact?) -> Unit) {
        request("map/get-sex-offender-contact", mapOf("state" to point.state), onError = { onResult(point, null) }) { content ->
            val data = content.optJSONObject("data") ?: content
            onResult(point, GsonHolder.fromJson(SOReportContact::class.java, data.toString()))
        }
    }

    /**
     * Plays (or pauses) a crime radio point's audio.
     */
    fun playNews(context: Context, news: News, scatteredPoint: ScatteredPoint) {
        MapScatteredPointPlayList.addPlayList(news)
        livePlayNews.value = news
        liveLoading.value = !AudioPodcastPlayer.isPlaying()
        AudioPodcastPlayer.togglePlay(news, if (scatteredPoint.isRadio()) "click_map_radio" else "click_map_point")
    }

    private fun followProgress() {
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            while (isActive) {
                livePlayDuration.value = AudioPodcastPlayer.getDuration().coerceAtLeast(0L)
                livePlayPosition.value = AudioPodcastPlayer.getCurrentPosition()
                delay(PROGRESS_INTERVAL_MS)
            }
        }
    }

    private fun readHistory(): List<GLocation> {
        val json = PreferenceStore.getString(KEY_HISTORY, null) ?: return emptyList()
        return GsonHolder.fromJsonType<List<GLocation>>(json, object : TypeToken<List<GLocation>>() {}.type).orEmpty()
    }

    private fun locationParams(location: GLocation): Map<String, Any?> = mapOf(
        "id" to location.id,
        "google_place_id" to location.placeId,
        "description" to location.description,
        "address" to location.address,
        "lat" to location.lat,
        "lon" to location.lng,
        "radius" to location.radius,
        "notify_status" to location.notifyStatus,
    )

    /**
     * Runs one request; onSuccess gets the answer's JSON on the main thread, onError an
     * APIException with the server's code.
     */
    private fun request(
        path: String,
        params: Map<String, Any?>,
        post: Boolean = false,
        onError: ((Exception) -> Unit)?,
        onSuccess: (JSONObject) -> Unit,
    ) {
        SafetyMapRequestApi(object : BaseAPIListener {
            override fun onAllFinish(api: BaseAPI) {
                val result = api.apiResult
                val content = result.responseContent
                if (api.isSuccessful && content != null) {
                    onSuccess(content)
                } else {
                    onError?.invoke(APIException(result.errorCode, result.errorString))
                }
            }
        }, path, params, post).dispatch()
    }

    /**
     * The radio player's controls as the map's radio page uses them.
     */
    class PlayControl {
        fun seekTo(position: Long) {
            AudioPodcastPlayer.seekTo(position)
        }

        fun togglePlayPause() {
            AudioPodcastPlayer.togglePlay(action = "click_map_radio_player")
        }
    }

    companion object {
        private const val KEY_RISK_LEVEL = "sfRiskLevel"
        private const val KEY_TIME_FILTER = "sfTimeFilter"
        private const val KEY_HISTORY = "safety_map_history"
        private const val MAX_HISTORY = 5
        private const val PROGRESS_INTERVAL_MS = 500L

        @JvmStatic
        fun createDefault(): SafetyMapViewModel = SafetyMapViewModel()
    }
}
