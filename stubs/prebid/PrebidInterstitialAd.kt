// Stand-in for Prebid Mobile's interstitial ad view (the Prebid SDK is not served): the view a
// Prebid interstitial bid renders into, with the manager of its creative. The stand-in network
// never fills, so none is made outside tests.
package prebid

import android.content.Context
import android.widget.FrameLayout

class PrebidInterstitialAd(context: Context) : FrameLayout(context) {
    val adManager = AdViewManager()

    /** Holds the shown creative and whether its impression tracking has started. */
    class AdViewManager {
        var semantics: Creative? = null
        var isTracking = false
            private set

        fun startTracking() {
            isTracking = true
        }
    }

    /** The shown creative; its action view takes the clicks the app reports. */
    class Creative(val actionView: Any?)
}
