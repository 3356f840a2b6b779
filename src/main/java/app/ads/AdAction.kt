package app.ads

import com.almevia.android.ads.AdError
import app.ads2.NativeAdLoadListener2
import app.util.SpUtils
import java.util.HashSet

// Runs the posted action selected by kind
class AdAction(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Kind selects both the cast and the action. A target of the wrong type for its kind
        // throws ClassCastException when run.
        when (kind) {
            0 -> {
                val listener = target as BadAdFilter
                val sp = SpUtils.getInstanceWithAppContext("bad_ads_contents")
                // The threshold defaults to 1.0 and the content list to an empty set when nothing
                // is stored.
                listener.threshold = sp.getDouble("ad_sdk_bad_ad_threshold", 1.0)
                val badAdLists = SpUtils.getInstanceWithAppContext("bad_ads_contents").getStringSet("ad_sdk_bad_ad_content_list", HashSet<String>())
                listener.badContentLists = BadAdFilter.tokenizeAll(badAdLists)
                AdLog.logWarning("Bad Ad contents loaded from disk: " + badAdLists + ". Threshold: " + listener.threshold)
            }
            1 -> {
                val listener = target as NativeAdLoadListener2
                // This is the failure reported when a load is given no ad unit id.
                listener.onAdLoadFailed(AdError(-1, "ad_unit_id is required"))
            }
            // Kinds 2 to 8 (a pending task, fragment and session replay steps, MRAID rendering,
            // the comment list scroll, a topic card post, the app open activity's interstitial)
            // are built by no caller: their hosts run their own lambdas.
        }
    }
}
