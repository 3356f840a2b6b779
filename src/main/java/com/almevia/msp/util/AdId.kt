package com.almevia.msp.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the advertising ID.
 *
 * @return The advertising ID as a string, or null if it cannot be fetched (e.g., if the user has disabled ad tracking).
 */
suspend fun getAdvertisingId(context: Context): String? = withContext(Dispatchers.IO) {
    try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        // When the user has limited ad tracking, null is returned instead of the ID, so callers
        // never receive it.
        if (adInfo.isLimitAdTrackingEnabled) null else adInfo.id
    } catch (e: Exception) {
        // Any failure, such as Play services being unavailable, is logged and turned into null
        // rather than thrown.
        e.printStackTrace()
        null
    }
}
