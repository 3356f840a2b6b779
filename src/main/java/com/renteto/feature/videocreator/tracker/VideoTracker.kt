/*
 * Builds analytics event payloads for the video-creation flow and passes each one to
 * VideoCreator.videoCreator.reportTracker under an event name from VideoTrackerName. Each public
 * report method creates a fresh JsonObject. It first lets addCommonParams add media_id from the
 * current media info, then adds its own keys and sends the object, keeping no state between calls.
 * Nullable arguments are still written, because Gson's addProperty and add store a null as JSON
 * null, so the key is present with a null value rather than left out.
 */
package com.renteto.feature.videocreator.tracker

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.feature.videocreator.VideoCreator
import android.text.TextUtils

object VideoTracker {
    /**
     * Values for the post_type key: reportUgcCreateVideo always writes TYPE_VIDEO, while
     * reportUgcDiscardPost and reportUgcSubmitPost take the type as an argument.
     */
    const val TYPE_VIDEO: String = "video"
    const val TYPE_COMMUNITY = "com_post"
    const val TYPE_SHORT_POST = "written"

    /**
     * Adds media_id only when getMediaInfo() is non-null and its mediaId is neither null nor
     * empty. Because run is inline, the return leaves addCommonParams itself, so in those cases
     * the payload has no media_id key at all. Every builder calls this first, so media_id comes
     * before the event-specific keys.
     */
    private fun addCommonParams(params: JsonObject) {
        VideoCreator.videoCreator.getMediaInfo()?.run {
            if (TextUtils.isEmpty(mediaId)) return
            params.addProperty("media_id", mediaId)
        }
    }

    @JvmStatic
    fun reportUgcCreateVideo(source: String, draftId: String) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("post_type", TYPE_VIDEO)
            addProperty("source", source)
            addProperty("draft_id", draftId)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_CREATE_VIDEO, params)
    }

    @JvmStatic
    fun reportUgcCreateVideoCompleted(draftId: String?, videoLength: Int, postVideoIndex: Long) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("draft_id", draftId)
            addProperty("video_length", videoLength)
            addProperty("post_video_index", postVideoIndex)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_CREATE_VIDEO_COMPLETED, params)
    }

    @JvmStatic
    fun reportUgcDiscardPost(draftId: String?, type: String) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("draft_id", draftId)
            addProperty("post_type", type)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_DISCARD_POST, params)
    }

    @JvmStatic
    fun reportUgcEnterDetailedLocation(draftId: String?) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("draft_id", draftId)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_ENTER_DETAILED_LOCATION, params)
    }

    @JvmStatic
    fun reportUgcEnterMetadata(draftId: String?) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("draft_id", draftId)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_ENTER_METADATA, params)
    }

    /**
     * The three lost-permission reports share the event name UGC_LOST_PERMISSION and are told
     * apart only by which permission keys the payload carries.
     */
    @JvmStatic
    fun reportUgcLostFilePermission(filePermission: Boolean) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("file_permission", filePermission)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_LOST_PERMISSION, params)
    }

    @JvmStatic
    fun reportUgcLostLocationPermission(locationPermission: Boolean) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("location_permission", locationPermission)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_LOST_PERMISSION, params)
    }

    @JvmStatic
    fun reportUgcLostRecordPermission(cameraPermission: Boolean, microphonePermission: Boolean) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("camera_permission", cameraPermission)
            addProperty("microphone_permission", microphonePermission)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_LOST_PERMISSION, params)
    }

    @JvmStatic
    fun reportUgcSelectedLocation(
        draftId: String?,
        placeId: String?,
        placeName: String?,
        splitAddress: List<String>?
    ) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("draft_id", draftId)
            addProperty("place_id", placeId)
            addProperty("place_name", placeName)
            // Copies the address parts into a JSON array in list order, so listOf("a", "b") gives
            // ["a","b"] and an empty list gives []. A null list leaves array null, which add then
            // stores as JSON null.
            val array = splitAddress?.let { data ->
                JsonArray().also { array ->
                    data.forEach {
                        array.add(it)
                    }
                }
            }
            add("split_address", array)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_SELECT_LOCATION, params)
    }

    @JvmStatic
    fun reportUgcSubmitPost(
        draftId: String?,
        placeId: String?,
        title: String,
        postType: String,
        source: String? = null
    ) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("draft_id", draftId)
            addProperty("place_id", placeId)
            addProperty("title", title)
            addProperty("post_type", postType)
            // When source is left at its default, the payload still carries a source key holding
            // JSON null.
            addProperty("source", source)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_SUBMIT_POST, params)
    }

    @JvmStatic
    fun reportUgcVideoOpenCamera(draftId: String?) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("draft_id", draftId)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_VIDEO_OPEN_CAMERA, params)
    }

    @JvmStatic
    fun reportUgcVideoUpload(draftId: String?) {
        val params = JsonObject().apply {
            addCommonParams(this)
            addProperty("draft_id", draftId)
        }
        VideoCreator.videoCreator.reportTracker(VideoTrackerName.UGC_VIDEO_UPLOAD, params)
    }
}
