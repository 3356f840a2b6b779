package app.ads

import app.ads2.InterstitialAdLoadListener
import com.almevia.android.ads.AdError

// Runs the posted action selected by kind
class AdActionTask(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // Kind selects both the cast and the action. A mismatched target throws ClassCastException
        // when run.
        when (kind) {
            0 -> (target as NativeAdCardLoader).onLoadFailed()
            // This is the failure reported when an interstitial load has no ad unit id.
            1 -> (target as InterstitialAdLoadListener).onAdLoadFailed(
                AdError(-1, "ad_unit_id is required")
            )
            // Kinds 2 to 12 (a video ad view, a progress bar, state and session replay steps, MRAID,
            // the data cache, the safety map, the article banner timeout, location and recording
            // views, an activity) are built by no caller: their hosts run their own lambdas.
        }
    }
}
