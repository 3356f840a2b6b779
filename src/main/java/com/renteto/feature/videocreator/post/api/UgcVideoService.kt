/*
 * Declares six endpoints. Three are relative to the base URL: upload init, adding a submission and
 * updating one. The other three take a full URL at call time through @Url and ignore the base:
 * geocoding, nearby places and the cover image PUT. All are suspend functions, so Retrofit runs
 * them as coroutine calls.
 */
package com.renteto.feature.videocreator.post.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.renteto.feature.videocreator.model.VoidResponse
import com.renteto.feature.videocreator.post.data.GeocodeGoogleResult
import com.renteto.feature.videocreator.post.data.NearbyLocation
import com.renteto.feature.videocreator.post.data.VideoPostUpdateInfo
import com.renteto.feature.videocreator.post.data.VideoUploadParams
import okhttp3.RequestBody

interface UgcVideoService {

    /**
     * Retrofit leaves out any query parameter whose value is null, so thumbnail_filename and zip
     * are optional.
     */
    @GET("ugcvideo/init-ugc-video-upload")
    suspend fun initUpload(
        @Query("filename") fileName: String,
        @Query("thumbnail_filename") thumbnailFileName: String?,
        @Query("zip") zip: String?
    ): VideoUploadParams

    /**
     * The whole submission travels as GET query parameters. location_raw carries a JSON string,
     * which Retrofit URL-encodes.
     */
    @GET("ugcvideo/add-ugc-video-submission")
    suspend fun addUgcVideoSubmission(
        @Query("email") email: String?,
        @Query("vuid") vuid: String?,
        @Query("location") location: String?,
        @Query("caption") caption: String?,
        @Query("location_raw") locationRaw: String?,
        @Query("prompt_id") promptId: String?,
        @Query("thumbnail_url") thumbnailUrl: String?,
    ): UGCPostResult

    /**
     * The body is serialized by the converter factories registered on the Retrofit instance.
     */
    @POST("ugcvideo/update-ugc-video-submission")
    suspend fun updateVideoSubmission(@Body updateInfo: VideoPostUpdateInfo): VoidResponse

    @GET
    suspend fun geocodeByGoogle(@Url url: String, @QueryMap map: MutableMap<String, String>): GeocodeGoogleResult

    @GET
    suspend fun getNearbyPlacesFromGoogle(@Url url: String, @QueryMap map: MutableMap<String, String>): NearbyLocation

    /**
     * Returns Unit, so the response body is not parsed.
     */
    @PUT
    suspend fun uploadCoverImage(@Url url: String, @Header("Content-Type") contentType: String, @Body image: RequestBody)
}
