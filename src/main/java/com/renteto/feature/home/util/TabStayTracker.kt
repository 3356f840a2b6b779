/*
 * Tracks which home tab is showing and records when a tab earned an effective stay, so a later
 * check can tell if that stay is recent enough. saveEffectiveStay stores the tab id and a
 * boot-relative time in seconds, and isWithinRedirectTimeout measures from that stored time
 * against a remotely configured limit.
 */
package com.renteto.feature.home.util

import android.os.SystemClock
import config.RemoteConfig
import flags.AdFeatureFlag
import app.util.PreferenceStore

object TabStayTracker {

    const val TAB_EFFECTIVE_STAY = "tab_effective_stay"
    const val TAB_REDIRECT_TIMEOUT_SECOND = "tab_redirect_timeout_second"
    var currentTab: String? = null
    private var startUptimeMs = 0L
    var isScrolled = false

    fun isWithinRedirectTimeout(): Boolean {
        val lastTime = PreferenceStore.getLong(0L, TAB_REDIRECT_TIMEOUT_SECOND)
        val timeout = RemoteConfig.getInt(
            Int.MAX_VALUE,
            AdFeatureFlag.BACK_TO_SAME_POS_TIME.key
        )
        // Both times are whole seconds since boot, so a reboot makes elapsed negative and the
        // check fails; with saved 100 and now 130, elapsed is 30, which passes for a limit of 60.
        val elapsed = (SystemClock.uptimeMillis() / 1000) - lastTime
        return elapsed >= 0 && elapsed < timeout
    }

    fun onTabShown(tabId: String?) {
        // Repeat calls for the same tab, null included, keep the earlier start time.
        if (currentTab == tabId) return
        currentTab = tabId
        startUptimeMs = SystemClock.uptimeMillis()
    }

    fun saveEffectiveStay(tabId: String) {
        val now = SystemClock.uptimeMillis()
        PreferenceStore.putString(TAB_EFFECTIVE_STAY, tabId)
        // This is the time isWithinRedirectTimeout later reads, stored in seconds.
        PreferenceStore.putLong(now / 1000, TAB_REDIRECT_TIMEOUT_SECOND)
    }
}
