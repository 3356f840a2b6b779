/*
 * Captures an ad view as a low-quality JPEG and uploads it, with the fields of an AdSampleInfo, as
 * a multipart form POST. capture() waits one second, then draws the view into a bitmap on the main
 * thread and compresses it. It then builds and sends the request in the caller's coroutine
 * context. Each stage's errors are logged by the catch after it, so a failed capture ends the flow
 * before the upload runs.
 */
package ads.tracking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.ads.AdLog
import com.renteto.api.OkHttpProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

class AdImageCaptureJob(
    private val view: View,
    private val adInfo: AdSampleInfo,
) {
    suspend fun capture() {
        // The view is drawn one second after the call, so it holds whatever content it shows at
        // that moment.
        delay(1000)
        // A zero width or height makes createBitmap throw; the first catch logs this and the flow
        // ends without uploading.
        flowOf(view)
            .map { view ->
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    .also { bitmap ->
                        view.draw(Canvas(bitmap))
                    }
            }
            // Drawing the view must happen on the main thread
            .flowOn(Dispatchers.Main)
            .map { bitmap ->
                val stream = ByteArrayOutputStream()
                // Quality 20 on the 0–100 JPEG scale keeps the upload small at the cost of visible
                // artifacts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream)
                stream.toByteArray()
            }
            .catch { error ->
                AdLog.logInfo("[AdsSampling] capture ad image error: $error")
            }
            .map { byteArray ->
                AdLog.logWarning("[AdsSampling] Start to upload ad image to server. parameters: $adInfo")
                // Null optional fields are sent as empty strings, so every part is always present;
                // position is sent as its decimal string.
                val requestBody: RequestBody =
                    MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("viewType", adInfo.viewType)
                        .addFormDataPart("adType", adInfo.adType)
                        .addFormDataPart("format", adInfo.format)
                        .addFormDataPart("placementId", adInfo.placementId)
                        .addFormDataPart("position", adInfo.position.toString())
                        .addFormDataPart("adTitle", adInfo.adTitle ?: "")
                        .addFormDataPart("adBody", adInfo.adBody ?: "")
                        .addFormDataPart("ad_slot_id", adInfo.adSlotId ?: "")
                        .addFormDataPart("request_id", adInfo.requestId ?: "")
                        .addFormDataPart("impression_id", adInfo.impressionId ?: "")
                        .addFormDataPart("adomain", adInfo.adomain ?: "")
                        .addFormDataPart("creative_id", adInfo.creativeId ?: "")
                        .addFormDataPart("ad_id", adInfo.adId ?: "")
                        .addFormDataPart("adm", adInfo.adm ?: "")
                        .addFormDataPart("bidder", adInfo.bidder ?: "")
                        .addFormDataPart("rawBidResponse", adInfo.rawBidResponse ?: "")
                        .addFormDataPart("platform", "android")
                        .addFormDataPart("bundleVersion", "25.42.0")
                        .addFormDataPart("userId", adInfo.userId)
                        .addFormDataPart(
                            "image",
                            "image.jpg",
                            byteArray.toRequestBody("image/jpeg".toMediaType())
                        )
                        .build()
                val request = Request.Builder().url(UPLOAD_SERVER).post(requestBody).build()
                // execute() blocks the calling thread. The response is closed unread, so only
                // thrown exceptions, not HTTP error statuses, reach the catch below.
                OkHttpProvider.getBackServiceOkHttpClient().newCall(request).execute().use {}
            }
            .catch { error ->
                AdLog.logInfo("[AdsSampling] upload ad image error: $error")
            }
            .collect { }
    }

    companion object {
        private const val UPLOAD_SERVER =
            "https://ads-precheck-service.example/upload_client_ads"
    }
}
