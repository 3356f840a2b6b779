/*
 * Shows an app-open ad full screen in AdActivity and forwards dismissal to an AppOpenAdListener.
 */
package com.almevia.android.ads.internal

import android.app.Activity
import android.content.Intent

import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.appopen.AppOpenAd
import com.almevia.android.ads.appopen.AppOpenAdListener
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.AdBank

import java.io.File

internal class AppOpenAdImpl(adSession: AdSession) : BaseAdImpl(adSession), AppOpenAd {
    override fun setAdListener(listener: AppOpenAdListener) {
        adListener = listener
    }
    override fun onAdDismissed(reason: String?) {
        // The session records the dismissal first, and the listener is reached only if the stored
        // listener is an AppOpenAdListener.
        super.onAdDismissed(reason)
        (adListener as? AppOpenAdListener)?.onAdDismissed()

    }
    override fun show(activity: Activity) {
        val intent = Intent(activity, AdActivity::class.java).apply {
            // The ad object itself is kept in AdBank, and only the value that put returns travels
            // in the intent under ad_key.
            putExtra("ad_key", AdBank.put(this@AppOpenAdImpl))
        }
        activity.startActivity(intent)
        adSession.ad.localCachePath?.takeIf { it.length > 0 }?.let {  File(it).delete() }
    }
}
