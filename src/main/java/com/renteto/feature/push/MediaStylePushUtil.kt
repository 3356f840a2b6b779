/*
 * Keeps two values in PreferenceStore: a running count of media push displays, and a timestamp
 * that allows another display only after a full day.
 */
package com.renteto.feature.push

import app.util.PreferenceStore

object MediaStylePushUtil {

    private const val KEY_LAST_SHOW_SCREEN_ON_NOTIFICATION_TIME = "key_last_show_screen_on_time"

    @JvmStatic
    fun getShowMediaPushTimes(): Int {
        return PreferenceStore.getInt(0, "media_push_show_times")
    }

    fun increaseShowMediaPushTimes() {
        PreferenceStore.putInt(getShowMediaPushTimes() + 1, "media_push_show_times")
    }

    fun isShowMediaNotificationOnLockScreenWhenUserScreenOn(): Boolean {
        val lastShowTime = PreferenceStore.getLong(0L, KEY_LAST_SHOW_SCREEN_ON_NOTIFICATION_TIME)
        val current = System.currentTimeMillis()
        // 24*60*60*1000 is 86,400,000 ms; a timestamp that was never stored reads as 0, so the
        // check passes.
        return current - lastShowTime > 24 * 60 * 60 * 1000
    }

    fun refreshLastShowMediaNotificationOnLockScreenTime() {
        PreferenceStore.putLong(System.currentTimeMillis(), KEY_LAST_SHOW_SCREEN_ON_NOTIFICATION_TIME)
    }
}
