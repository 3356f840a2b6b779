/*
 * Wraps a Retrofit service for the video-post backend and for calls made to URLs given at call
 * time, turning app model objects into the query strings and request bodies the service expects.
 * Most methods pass their arguments through unchanged. postVideo and updateVideoSubmission turn a
 * VideoLocation into two forms: its address as a Gson string and the whole location as a JSON
 * object string built by toLocationRawStr. uploadCoverImage reads a file from disk into an OkHttp
 * body. Every network method is a suspend function and must run inside a coroutine.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.Gson
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.model.VideoPostContent
import com.renteto.feature.videocreator.model.VoidResponse
import com.renteto.feature.videocreator.post.data.GeocodeGoogleResult
import com.renteto.feature.videocreator.post.data.NearbyLocation
import com.renteto.feature.videocreator.post.data.VideoPostUpdateInfo
import com.renteto.feature.videocreator.post.data.VideoUploadParams
import com.renteto.feature.videocreator.utils.getMimeType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

class UgcVideoRetrofit {

    /**
     * The service is built once, when this object is constructed, so each UgcVideoRetrofit
     * instance gets its own Retrofit and OkHttp client.
     */
    private val service: UgcVideoService =
        UgcVideoRetrofitFactory.createService(UgcVideoService::class.java)

    suspend fun geocodeByGoogle(url: String, map: MutableMap<String, String>): GeocodeGoogleResult {
        return service.geocodeByGoogle(url, map)
    }

    suspend fun getNearbyPlacesFromGoogle(url: String, map: MutableMap<String, String>): NearbyLocation {
        return service.getNearbyPlacesFromGoogle(url, map)
    }

    suspend fun initUpload(filePath: String, coverPath: String?, zip: String?): VideoUploadParams {
        return service.initUpload(filePath, coverPath, zip)
    }

    suspend fun postVideo(
        email: String?, vuid: String?, title: String?,
        location: VideoLocation?, promptId: String?, thumbnailUrl: String?,
    ): UGCPostResult {
        // The call mixes named and positional arguments, so caption, location_raw, prompt_id and
        // thumbnail_url depend on parameter order. A null location gives a null location_raw,
        // which Retrofit leaves out of the query.
        return service.addUgcVideoSubmission(
            email = email,
            vuid = vuid,
            location = Gson().toJson(location?.address),
            caption = title, location?.toLocationRawStr(), promptId, thumbnailUrl
        )
    }

    /**
     * Member extension, callable only inside this class. For example, lat 40.5 and lng -3.25 give
     * coord "40.5,-3.25". org.json drops any key whose value is null.
     */
    fun  VideoLocation.toLocationRawStr(): String {
        return JSONObject().apply {
            put("id", this@toLocationRawStr.id)
            put("type", this@toLocationRawStr.type)
            put("name", this@toLocationRawStr.name)
            put("address", this@toLocationRawStr.address)
            put("coord", "${this@toLocationRawStr.lat},${this@toLocationRawStr.lng}")
        }.toString()
    }

    suspend fun updateVideoSubmission(videoPostContent: VideoPostContent): VoidResponse {
        // Only non-null fields of the content are copied. Every other field keeps the default that
        // VideoPostUpdateInfo gives it.
        val updateInfo = VideoPostUpdateInfo()
        videoPostContent.postId?.let {
            updateInfo.post_id = it.toInt()
        }
        videoPostContent.location?.let {
            it.address?.let { addr ->
                updateInfo.location = addr
            }
            // Set whenever a location exists, even if its address is null.
            updateInfo.location_raw = it.toLocationRawStr()
        }
        videoPostContent.title?.let {
            updateInfo.title = it
        }
        videoPostContent.docId?.let {
            updateInfo.doc_id = it
        }
        return service.updateVideoSubmission(updateInfo)
    }

    suspend fun uploadCoverImage(url: String, contentType: String, path: String) {
        val coverFile = File(path)
        val mimeType = coverFile.getMimeType() ?: "image/*"
        val mediaType = mimeType.toMediaType()
        val body = coverFile.asRequestBody(mediaType)
        // The Content-Type header comes from the caller and is sent separately from the body's own
        // media type.
        return service.uploadCoverImage(url, contentType, body)
    }
}
