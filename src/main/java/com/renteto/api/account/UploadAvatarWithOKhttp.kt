package com.renteto.api.account

import app.coroutine.ApiServiceFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Uploads a new profile photo to the app's server and reports, on the main thread, whether it was
 * taken, the photo's url and the server's answer (null when the request failed).
 */
class UploadAvatarWithOKhttp(
    private val callback: (success: Boolean, profileImage: String?, response: JSONObject?) -> Unit,
) {

    private interface Service {
        @Multipart
        @POST("user/upload-profile-image")
        suspend fun uploadProfileImage(@Part file: MultipartBody.Part): ResponseBody
    }

    fun uploadImageFile(filePath: String) {
        scope.launch {
            val response = try {
                val file = File(filePath)
                val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
                JSONObject(ApiServiceFactory.createService(Service::class.java, null).uploadProfileImage(part).string())
            } catch (e: Exception) {
                null
            }
            val profileImage = response?.optString("profile_url")?.takeIf { it.isNotEmpty() }
            val success = response != null && response.optInt("code", -1) == 0 && profileImage != null
            withContext(Dispatchers.Main) {
                callback(success, profileImage, response)
            }
        }
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
