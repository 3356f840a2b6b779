package app.ads

import callbacks.ScheduledCallback
import com.almevia.android.ads.AdError

// Runs the posted action selected by kind
class DispatchRunnable3(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // This is the failure reported when a banner load has no ad unit id.
            0 -> (target as BannerAdLoadListener).onAdLoadFailed(
                AdError(-1, "ad_unit_id is required")
            )
            // Kinds 1 to 5 (a pending click, InMobi, Instabug's bug reporting and screenshots, the
            // in-feed comment list's scroll) are built by no caller: their hosts run their own
            // lambdas.
            else -> (target as ScheduledCallback).dispatch()
        }
    }
}
