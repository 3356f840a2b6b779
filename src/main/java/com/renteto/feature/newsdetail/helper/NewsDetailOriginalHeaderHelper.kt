/*
 * Shows a banner view only until a stored boolean flag is set, and hides it on every later call.
 * On first show, the banner hides itself when its close icon is tapped or after a delay posted to
 * the activity's main looper.
 */
package com.renteto.feature.newsdetail.helper

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.renteto.R
import app.util.PreferenceStore

object NewsDetailOriginalHeaderHelper {
    /**
     * Milliseconds, as postDelayed expects, so 10000 is ten seconds.
     */
    private const val AUTO_CLOSE_ORIGINAL_BANNER_DELAY: Long = 10000
    private const val SP_KEY_SHOWN_ORIGINAL_BANNER: String = "sp_key_shown_original_banner"

    private fun hasShownOriginalBanner(): Boolean {
        return PreferenceStore.getBoolean(SP_KEY_SHOWN_ORIGINAL_BANNER, false)
    }

    private fun markHasShownOriginalBanner() {
        PreferenceStore.putBoolean(SP_KEY_SHOWN_ORIGINAL_BANNER, true)
    }

    fun showOriginalBannerIfNeeded(view: View, activity: Activity) {
        if (!hasShownOriginalBanner()) {
            view.visibility = View.VISIBLE
            // If the view has no close icon, only the timed hide applies.
            view.findViewById<ImageView>(R.id.original_title_icon_close)
                ?.setOnClickListener { view.visibility = View.GONE }
            // Hide the banner automatically after the delay
            Handler(activity.mainLooper).postDelayed(
                { view.visibility = View.GONE },
                AUTO_CLOSE_ORIGINAL_BANNER_DELAY
            )
            // The flag is set as soon as the banner is shown, not when it closes, so the next call
            // hides it even if it was never dismissed.
            markHasShownOriginalBanner()
        } else {
            view.visibility = View.GONE
        }
    }
}
