/*
 * Decides when the rating prompt may appear and records that it was shown. The flag and timestamps
 * are kept both in fields and in PreferenceStore. shouldShowRating reloads the fields from
 * storage. It returns false within ten days of install, true if the prompt was never shown, and
 * otherwise true only when more than sixty days have passed since the last showing.
 */
package com.renteto.feature.home.rating

import app.util.getLong
import app.util.PreferenceStore

object FeedbackAndRatingManager {
    private const val KEY_FEEDBACK = "fb_rating_v3"
    private const val KEY_FIRST = "fb_rating_v3_first"
    private const val KEY_LAST = "fb_rating_v3_last"

    /**
     * These are durations in seconds, for example 864000 for ten days. Millisecond differences are
     * divided by 1000 before being compared with them.
     */
    private const val DAY_10 = (60 * 60 * 24 * 10).toLong()
    private const val DAY_60 = (60 * 60 * 24 * 60).toLong()

    var hasShown = false
    var firstShowTime: Long = 0
    var lastShowTime: Long = 0

    fun shouldShowRating(): Boolean {
        hasShown = PreferenceStore.getBoolean(KEY_FEEDBACK, false)
        lastShowTime = PreferenceStore.getLong(0, KEY_LAST)
        firstShowTime = PreferenceStore.getLong(0, KEY_FIRST)

        val installTime = getLong("appInstallTime")

        if ((System.currentTimeMillis() - installTime) / 1000 < DAY_10) {
            // not enough number of days after first time install
            return false
        }

        return if (hasShown) {
            val diff = (System.currentTimeMillis() - lastShowTime) / 1000
            diff > DAY_60
        } else {
            true
        }
    }

    fun setRated() {
        hasShown = true
        lastShowTime = System.currentTimeMillis()

        PreferenceStore.putBoolean(KEY_FEEDBACK, hasShown)
        PreferenceStore.putLong(lastShowTime, KEY_LAST)

        // The first-show time is written only when the field is still zero. That field is filled
        // only by shouldShowRating, so the check relies on that call having loaded it.
        if (firstShowTime == 0L) {
            PreferenceStore.putLong(lastShowTime, KEY_FIRST)
        }
    }
}
