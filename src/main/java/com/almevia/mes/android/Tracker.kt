/*
 * Sends tracking requests, either a POST carrying raw bytes or a plain GET, through one OkHttp
 * client and User-Agent shared by every subclass. Each call blocks the calling thread until the
 * response arrives, then closes it unread.
 */
package com.almevia.mes.android

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import java.util.concurrent.TimeUnit

abstract class Tracker {
    companion object {
        /**
         * The client is resolved on the first request only, so MesConfig.okHttpClient must be set
         * before then; later changes are ignored.
         */
        private val okHttpClientDelegate = lazy {
            MesConfig.okHttpClient ?: OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .build()
        }
        /**
         * Falls back to an empty User-Agent when the system property is unset.
         */
        private val httpAgentDelegate = lazy { System.getProperty("http.agent").orEmpty() }

        private val httpAgent: String by httpAgentDelegate
        private val okHttpClient by okHttpClientDelegate
    }

    fun track(url: String, mediaType: String, body: ByteArray) {
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", httpAgent)
            .post(body.toRequestBody(mediaType.toMediaType()))
            .build()
        // Network failures throw from execute(), but HTTP error statuses do not.
        okHttpClient.newCall(request).execute().use {
            // the response is only closed, not inspected
        }
    }

    /**
     * No method is set, so OkHttp sends a GET.
     */
    fun track(url: String) {
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", httpAgent)
            .build()
        okHttpClient.newCall(request).execute().use {
            // the response is only closed, not inspected
        }
    }
}
