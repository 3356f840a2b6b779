package app.ads

import com.almevia.android.ads.AdError

// Runs the posted action selected by kind
class DispatchRunnable3(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // This is the failure reported when a banner load has no ad unit id.
            0 -> (target as BannerAdLoadListener).onAdLoadFailed(
                AdError(-1, "ad_unit_id is required")
            )
            // The other kinds (a pending click, InMobi, Instabug's bug reporting and screenshots,
            // the in-feed comment list's scroll, a future's state callback of
            // app.work3.ExecutionRunnable, which nothing builds) are built by no caller in the
            // build: their hosts run their own lambdas.
        }
    }
}
