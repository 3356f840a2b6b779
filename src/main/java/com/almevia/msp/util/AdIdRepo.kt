package com.almevia.msp.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdIdRepo {
    @Volatile private var cache: String? = null
    private const val ZERO = "00000000-0000-0000-0000-000000000000"

    suspend fun get(context: Context): String? {
        // Only a real ID is ever cached, so a previous all-zero fallback triggers a fresh lookup
        // next time.
        cache?.let { return it }
        // The application context is held so the blocking lookup does not keep an activity alive.
        val ctx = context.applicationContext
        return withContext(Dispatchers.IO) {
            // any failure or blank id falls back to the all-zero id
            val adId = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(ctx)?.id }
                .getOrNull()
                ?.takeIf { it.isNotBlank() } ?: ZERO
            // do not persist the all-zero fallback
            if (adId != ZERO) cache = adId
            adId
        }
    }
}
