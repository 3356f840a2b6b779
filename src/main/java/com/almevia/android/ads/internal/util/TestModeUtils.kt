package com.almevia.android.ads.internal.util

import android.content.Context

/**
 * Test mode answers ad requests with the response bundled in the app's assets for the format
 * (nova/test_<format>.json), or with none when the app bundles none.
 */
internal object TestModeUtils {
    fun getTestResponse(context: Context, format: String): String? {
        return try {
            context.assets.open("nova/test_$format.json").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
