// Stand-in for OMID's AdSession (OMID is not served): keeps the ad view, the friendly obstructions
// and whether the session runs; it measures nothing and sends nothing.
package com.iab.omid.library.newsbreak1.adsession

import android.view.View
import java.lang.ref.WeakReference

class AdSession private constructor(
    val configuration: AdSessionConfiguration,
    val context: AdSessionContext?
) {
    var adView: WeakReference<View>? = null
        private set
    val friendlyObstructions = LinkedHashMap<View, FriendlyObstructionPurpose>()
    var isStarted = false
        private set
    var isFinished = false
        private set

    fun registerAdView(view: View?) {
        if (!isFinished) {
            adView = if (view != null) WeakReference(view) else null
        }
    }

    fun start() {
        if (!isFinished) {
            isStarted = true
        }
    }

    fun finish() {
        isFinished = true
        adView = null
        friendlyObstructions.clear()
    }

    fun addFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose, detailedReason: String?) {
        if (!isFinished) {
            friendlyObstructions[view] = purpose
        }
    }

    fun removeFriendlyObstruction(view: View) {
        friendlyObstructions.remove(view)
    }

    companion object {
        @JvmStatic
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext?): AdSession =
            AdSession(configuration, context)
    }
}
