package com.almevia.android.ads.internal.tracking

import com.almevia.android.ads.internal.util.OkHttpHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request

/**
 * Sends tracking urls with a GET each, off the main thread; a failed send is dropped.
 */
internal abstract class Tracker {
    fun fire(url: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val request = Request.Builder()
                    .url(url)
                    .header("User-Agent", OkHttpHolder.httpAgent)
                    .build()
                OkHttpHolder.okHttpClient.newCall(request).execute().close()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    fun fire(urls: List<String>) {
        urls.filter { it.isNotEmpty() }.forEach { fire(it) }
    }
}
