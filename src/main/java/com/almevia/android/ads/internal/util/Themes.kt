package com.almevia.android.ads.internal.util

import android.app.Activity
import android.content.res.Configuration

import com.almevia.android.ads.R

/**
 * Day and night look of the SDK's own screens, following the system's night mode.
 */
internal object Themes {
    fun isNightModeActive(activity: Activity): Boolean {
        return (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    }

    fun applyTheme(activity: Activity) {
        activity.setTheme(
            if (isNightModeActive(activity)) R.style.Theme_AppCompat_NoActionBar
            else R.style.Theme_AppCompat_Light_NoActionBar
        )
    }
}
