/*
 * Backs a location picker for the video creator. It offers nearby places around the draft video's
 * recorded location or the device GPS, US place autocomplete results, and a default place looked
 * up from a zipcode, all exposed as LiveData. Nearby and geocode lookups go through
 * UgcVideoRetrofit against the maps URL from ServerConfig. Autocomplete uses the Places SDK client
 * built in the init block. init(draft, directions) must run before the nearby list is evaluated
 * and before getSelectLocationDirection, since it fills draftVideoLocation and the lateinit
 * directions.
 */
package com.renteto.feature.videocreator.location

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.post.api.UgcVideoRetrofit
import com.renteto.feature.videocreator.post.data.Location
import com.renteto.feature.videocreator.utils.getVideoLocationInfo
import com.renteto.feature.videocreator.utils.mediaLocationInfoToLocation
import app.coroutine.launchWithErrorHandler
import app.misc.ServerConfig
import androidx.navigation.NavDirections
import app.util.ApiKeyReader
import util.PoiFlow

@SuppressLint("MissingPermission")
class VideoLocationViewModel : ViewModel() {

    /**
     * Raw location info read from the first clip's file by init; null or empty means the device
     * GPS location is used instead.
     */
    private var draftVideoLocation: String? = null
    private var draft: VideoDraft? = null
    private lateinit var selectLocationDirections: NavDirections

    private val service: UgcVideoRetrofit by lazy { UgcVideoRetrofit() }

    val selected = MutableLiveData<VideoLocation?>(null)

    /**
     * Built once, on first access; the block reads draftVideoLocation when it runs and only starts
     * a request if a location was found, so with neither a draft location nor GPS this LiveData
     * never receives a value.
     */
    val nearbyPoiList: PoiFlow<List<VideoLocation>> by lazy {
        PoiFlow {
            MutableLiveData<List<VideoLocation>>().apply {
                val poiList = mutableListOf<VideoLocation>()
                val mediaLocationInfo = draftVideoLocation
                // Prefer the location stored in the draft's video, fall back to the device GPS location
                val currentGpsLocation = if (TextUtils.isEmpty(draftVideoLocation)) {
                    VideoCreator.videoCreator.getGpsLocation()
                } else {
                    // If the stored info cannot be converted to a Location, the GPS location is
                    // used instead.
                    mediaLocationInfo?.let { mediaLocationInfoToLocation(it) }
                        ?: VideoCreator.videoCreator.getGpsLocation()
                }
                if (currentGpsLocation != null) {
                    getCurrentLocationListByGoogleApi(this, poiList, currentGpsLocation)
                }
            }
        }
    }

    val searchedPoiList = MutableLiveData<List<VideoLocation>?>(null)
    private var placesClient: PlacesClient
    private var sessionToken: AutocompleteSessionToken

    /**
     * Places is initialised with the map key from VideoCreator before the client is created; one
     * session token is made here and reused for every autocomplete query of this ViewModel.
     */
    init {
        val context = AppContextHolder.getAppCtx()
        val apiKey = context.getString(VideoCreator.videoCreator.getGoogleMapKeyRes())
        Places.initializeWithNewPlacesApiEnabled(context, apiKey)
        sessionToken = AutocompleteSessionToken.newInstance()
        placesClient = Places.createClient(context)
    }

    /**
     * Resolves coordinates for a place known only by id, then publishes the first geocode result
     * to selected, keeping the caller's display name.
     */
    private fun geocodeByPlaceId(placeId: String, name: String?) {
        val params = mutableMapOf(
            "place_id" to placeId,
            "key" to ApiKeyReader.getGcpApiKey(AppContextHolder.application)
        )
        launchWithErrorHandler(viewModelScope, null) {
            service.geocodeByGoogle(ServerConfig.getInstance().mapsUrl + "geocode/json", params)
                .apply {
                    selected.value = results[0].toVideoLocation(name)
                }
        }
    }

    private fun getCurrentLocationListByGoogleApi(
        videoLocationList: MutableLiveData<List<VideoLocation>>,
        poiList: MutableList<VideoLocation>,
        location: Location,
    ) {
        // Nearby search within a 2000 metre radius of the given point.
        val params = mutableMapOf(
            "location" to "${location.lat},${location.lng}",
            "radius" to "2000",
            "key" to ApiKeyReader.getGcpApiKey(AppContextHolder.application)
        )
        launchWithErrorHandler(viewModelScope, null) {
            val nearbyPlacesData = service.getNearbyPlacesFromGoogle(
                ServerConfig.getInstance().mapsUrl + "place/nearbysearch/json", params
            )
            // At most 15 places are kept; poiList is filled first and then assigned whole to the
            // LiveData.
            nearbyPlacesData.results.take(15).forEach {
                poiList.add(it.toVideoLocation())
            }
            videoLocationList.value = poiList
        }
    }

    /**
     * Looks up a postal code and publishes the first match to defaultSelected rather than
     * selected, labelled with the given name.
     */
    fun geocodeCurrentZipcode(name: String, zipcode: String) {
        val params = mutableMapOf(
            "components" to "postal_code:$zipcode",
            "key" to ApiKeyReader.getGcpApiKey(AppContextHolder.application)
        )
        launchWithErrorHandler(viewModelScope, null) {
            service.geocodeByGoogle(ServerConfig.getInstance().mapsUrl + "geocode/json", params)
                .apply {
                    defaultSelected.value = results[0].toVideoLocation(name)
                }
        }
    }

    val defaultSelected = MutableLiveData<VideoLocation?>(null)

    fun getDraftId() = draft?.id

    fun getPlacePredictionsByPlaceSdk(query: String) {
        val request =
            FindAutocompletePredictionsRequest.builder()
                .setSessionToken(sessionToken)
                .setQuery(query)
                .setCountries("US")
                .build()
        // Results arrive through the Task listeners: on success each prediction is mapped without
        // coordinates, and on failure the list is set to null.
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener(::handlePlacePredictions)
            .addOnFailureListener(::onPlacePredictionFailed)
    }

    private fun handlePlacePredictions(response: FindAutocompletePredictionsResponse) {
        searchedPoiList.value = response.autocompletePredictions.map { it.toVideoLocation() }
    }

    private fun onPlacePredictionFailed(ex: Exception) {
        // Null marks a failed lookup, while a successful search with no predictions gives an empty
        // list.
        searchedPoiList.value = null
    }

    /**
     * Throws if init has not been called yet, because the field is lateinit.
     */
    fun getSelectLocationDirection() = selectLocationDirections

    fun init(draft: VideoDraft?, directions: NavDirections) {
        this.draft = draft
        // Only the first clip is used; a null draft, no clips or a null file all leave
        // draftVideoLocation null.
        val file = draft?.clips?.getOrNull(0)?.file
        draftVideoLocation =
            if (file == null) {
                null
            } else {
                getVideoLocationInfo(file)
            }
        selectLocationDirections = directions
    }

    fun selectLocation(videoLocation: VideoLocation?) {
        // Autocomplete picks carry an id but null lat and lng, so they are geocoded first; picks
        // that already have coordinates, null, or id-less values are set as they are. Example: id
        // set and lat null leads to geocodeByPlaceId; id set with lat 1.0 and lng 2.0 goes
        // straight to selected.
        if (videoLocation != null
            && !TextUtils.isEmpty(videoLocation.id)
            && (videoLocation.lat == null || videoLocation.lng == null)
        ) {
            geocodeByPlaceId(videoLocation.id!!, videoLocation.name)
        } else {
            selected.value = videoLocation
        }
    }
}
