/*
 * Detects whether a news-detail WebView is showing a blank page: it snapshots the view, shrinks
 * it, counts pure-white pixels and reports the white percentage through WebWhiteCheckerCallback. A
 * check starts from check, after a fixed one-second delay, or from postCheck, whose single
 * reusable runnable waits a remotely configured number of seconds and can be cancelled with
 * removePostCheck. realCheck draws the snapshot on the calling thread and by default moves the
 * pixel scan to a background executor. uploadWhiteCheckBitmap separately sends a compressed
 * snapshot to the server and returns the stored image URL.
 */
package com.renteto.feature.newsdetail.whitechecker

import appcontext.AppContextHolder
import concurrent.BackgroundExecutor2
import app.work3.MainThreadHandler
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.webkit.WebView
import com.renteto.api.OkHttpProvider
import com.renteto.data.GlobalDataCache
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.RealResponseBody
import org.json.JSONObject
import config.RemoteConfig

class NewsWebWhiteChecker(
    val docid: String,
    val activity: Activity?,
    val webView: WebView?,
    private val webWhiteCheckerCallback: WebWhiteCheckerCallback? = null
) {
    /**
     * Reset to zero at the start of each checkPixels pass and incremented once per pure-white
     * pixel.
     */
    private var whitePixelCount = 0

    /**
     * A single instance serves the whole checker, so removeCallbacks matches the runnable that was
     * posted earlier.
     */
    private val webWhiteCheckerRunnable: WebWhiteCheckerRunnable by lazy {
        WebWhiteCheckerRunnable()
    }

    companion object {
        val TAG: String = NewsWebWhiteChecker::class.java.simpleName
        /**
         * Applied to both axes, so a 1080x1920 view becomes 180x320, about 1/36 of the pixels to
         * scan.
         */
        const val SNAPSHOT_SCALE = 1 / 6f

        // white-pixel percentage above which the page counts as blank
        const val THRESHOLD = 94
    }

    /**
     * Quality 20 JPEG keeps the upload small.
     */
    private fun bitmapToBytes(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos)
        return baos.toByteArray()
    }

    /**
     * Only an exact opaque Color.WHITE counts, so near-white and transparent pixels do not. For
     * example, 55000 white pixels out of 180x320 = 57600 gives 95.5%, above THRESHOLD, so the page
     * is blank; exactly 94% is not. No result is reported when no pixel is white. The bitmap is
     * recycled at the end.
     */
    private fun checkPixels(
        bitmap: Bitmap,
        checkStartTime: Long,
        failureCategory: PageLoadFailureCategory?
    ) {
        val width = bitmap.width
        val height = bitmap.height
        whitePixelCount = 0

        for (x in 0 until width) {
            for (y in 0 until height) {
                if (bitmap.getPixel(x, y) == Color.WHITE) {
                    whitePixelCount++
                }
            }
        }
        if (whitePixelCount > 0) {
            val whiteRate = whitePixelCount * 100f / width / height
            webWhiteCheckerCallback?.onResult(
                whiteRate > THRESHOLD,
                whiteRate,
                failureCategory,
                System.currentTimeMillis() - checkStartTime
            )
        }
        bitmap.recycle()
    }

    /**
     * Does nothing when the activity is gone or finishing or there is no WebView. Any exception,
     * such as createBitmap rejecting a zero-sized view, is printed and swallowed.
     */
    fun realCheck(failureCategory: PageLoadFailureCategory?, isAsync: Boolean = true) {
        try {
            if (activity != null && !activity.isDestroyed && !activity.isFinishing && webView != null) {
                // Taken before the snapshot, so the reported duration includes drawing, scaling
                // and executor queue time.
                val currentTime = System.currentTimeMillis()
                val webViewSnapshot = takeWebSnapshot(webView)
                if (isAsync) {
                    BackgroundExecutor2.executor.execute {
                        checkPixels(
                            webViewSnapshot,
                            currentTime,
                            failureCategory
                        )
                    }
                } else {
                    checkPixels(
                        webViewSnapshot,
                        currentTime,
                        failureCategory
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the view into a full-size ARGB bitmap whose undrawn areas stay transparent, then
     * returns a filtered copy scaled by SNAPSHOT_SCALE.
     */
    private fun takeWebSnapshot(webView: WebView): Bitmap {
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        webView.draw(canvas)
        // to reduce calculation cost
        val matrix = Matrix()
        matrix.postScale(SNAPSHOT_SCALE, SNAPSHOT_SCALE)

        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    /**
     * Each call posts a new delayed check that is not tracked, so removePostCheck cannot cancel
     * it.
     */
    fun check(failureCategory: PageLoadFailureCategory) {
        webView?.postDelayed({
            realCheck(failureCategory)
        }, 1000)
    }

    /**
     * The delay is the remote config value in seconds. The pending runnable is removed first, so
     * repeated calls restart the wait instead of stacking checks.
     */
    fun postCheck() {
        val size = RemoteConfig.getInt(15, "android_article_white_wait_time")

        webView?.removeCallbacks(webWhiteCheckerRunnable)
        webView?.postDelayed(webWhiteCheckerRunnable, size * 1000L)
    }

    fun removePostCheck() {
        webView?.removeCallbacks(webWhiteCheckerRunnable)
    }

    inner class WebWhiteCheckerRunnable : Runnable {
        override fun run() {
            // Runs the check on the UI thread, where the WebView must be drawn, and tags it as a
            // start-load timeout.
            MainThreadHandler.runOnUiThread {
                realCheck(
                    PageLoadFailureCategory.WEB_VIEW_START_LOAD_URL_TIMEOUT
                )
            }
        }
    }

    fun interface WebWhiteCheckerCallback {
        fun onResult(
            isWebWhite: Boolean,
            rate: Float,
            failureCategory: PageLoadFailureCategory?,
            checkDuration: Long
        )
    }

    fun interface UploadScreenshotCallback {
        fun onResult(imageUrl: String?)
    }

    /**
     * Returns without calling back when there is no laid-out WebView. The snapshot is sent as the
     * multipart field pic, with the active user's id in x-userid. The callback runs on OkHttp's
     * callback thread, and only for a 200 response whose JSON contains url.
     */
    fun uploadWhiteCheckBitmap(callback: UploadScreenshotCallback) {
        if (webView == null || webView.width == 0 || webView.height == 0) {
            return
        }

        val bitmap = takeWebSnapshot(webView)

        val baseUrl = AppContextHolder.appConfig?.getServerPath() + "user/upload-feedback-image"

        val formBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        formBuilder.addFormDataPart(
            "pic",
            "image.jpg",
            bitmapToBytes(bitmap).toRequestBody("image/jpeg".toMediaTypeOrNull())
        )

        val requestBody = formBuilder.build()

        val request = Request.Builder()
            .url(baseUrl)
            .addHeader("x-userid", GlobalDataCache.getInstance().activeAccount.userId.toString())
            .post(requestBody)
            .build()

        try {
            val p = OkHttpProvider.getBackServiceOkHttpClient()

            val call = p.newCall(request)

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                    if (response.code == 200) {
                        val responseBody = response.body
                        if (responseBody !is RealResponseBody) return
                        val result = responseBody.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("url")) {
                            callback.onResult(jsonObject.getString("url"))
                        }
                    }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
