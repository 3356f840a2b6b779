/*
 * Declares the host services that the video creator feature calls, such as profile data, image
 * loading, tracking, refreshing the Me page tabs, location and deep links. A single implementation
 * is kept in the static videoCreator, and callers go through it.
 */
package com.renteto.feature.videocreator

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.protobuf.Message
import com.renteto.feature.videocreator.model.MediaInfo
import com.renteto.feature.videocreator.post.data.Location
import app.weather.Location2
import events.CommentCountEvent

interface VideoCreator {
    companion object {
        /**
         * This must be assigned before first use, because reading the lateinit property earlier
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var videoCreator: VideoCreator
        /**
         * A path and three query keys whose names match the parameters of
         * getDeeplinkToVideoManagement.
         */
        const val VIDEO_MANAGEMENT_PATH = "videomanagement"
        const val VIDEO_MANAGEMENT_QUERY_REFRESH_TYPE = "refresh_type"
        const val VIDEO_MANAGEMENT_QUERY_SOURCE = "source"
        const val VIDEO_MANAGEMENT_QUERY_SNACKBAR_TYPE = "snackbar_type"
    }

    fun isFastClick(): Boolean

    fun loadProfileInfo(liveData: MutableLiveData<String>)

    fun loadSelfProfileImage(imageView: ImageView)

    fun loadImage(context: Context, imageView: ImageView, url: String)

    fun getUserId(): Int

    fun getFullImageUrl(url: String, size: Int): String?

    fun getMediaInfo(): MediaInfo?

    fun getInternalCacheBasePath(): String

    fun reportTracker(eventName: String, jo: JsonObject)

    fun reportProtoTrackerEvent(eventName: CommentCountEvent, params: Message, ampOutOfSession: Boolean = false)

    fun getUgcProfilePostCount(): Long

    fun refreshPostTabInMePage()

    /**
     * The flag is nullable, so callers may pass null as well as true or false, and it defaults to
     * false.
     */
    fun refreshCommunityTabInMePage(forceRefresh: Boolean? = false)

    fun handlePostCommunitySuccess()

    fun refreshVideoTabInMePage()

    fun getDeeplinkToVideoManagement(
        refreshType: String? = null,
        source: String? = null,
        snackBarType: String? = null
    ): Uri

    fun getGoogleMapKeyRes(): Int

    fun getGpsLocation(): Location?

    fun getCurrentLocation(): Location2?

    fun updateStatusBarColorForAndroid15(activity: Activity, darkMode: Boolean)

    fun checkActivityName(activity: Activity, activityName: String): Boolean

    fun syncUgcProfileInfo()
}
