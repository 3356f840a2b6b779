package app.ads

import com.renteto.feature.comment.CommentListFragment
import com.renteto.feature.newslist.cardWidgets.topicdiscovery.TopicDiscoveryCardVH
import com.almevia.android.ads.AdError
import com.mobilefuse.sdk.mraid.MraidAdRenderer
import com.renteto.infra.ui.AppOpenAdActivity
import app.ads2.NativeAdLoadListener2
import callbacks.ScheduledCallback
import app.util.SpUtils
import tasks.PendingTask
import java.util.HashSet

// Runs the posted action selected by kind
class AdAction(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Kind selects both the cast and the action. A target of the wrong type for its kind
        // throws ClassCastException when run.
        when (kind) {
            0 -> {
                val listener = target as BadAdFilter
                val sp = SpUtils.Factory2.getInstanceWithAppContext("bad_ads_contents")
                // The threshold defaults to 1.0 and the content list to an empty set when nothing
                // is stored.
                listener.threshold = sp.getSafeDouble("ad_sdk_bad_ad_threshold", 1.0)
                val badAdLists = SpUtils.Factory2.getInstanceWithAppContext("bad_ads_contents").getStringSet("ad_sdk_bad_ad_content_list", HashSet<String>())
                listener.badContentLists = BadAdFilter.tokenizeAll(badAdLists)
                AdLog.logWarning("Bad Ad contents loaded from disk: " + badAdLists + ". Threshold: " + listener.threshold)
            }
            1 -> {
                val listener = target as NativeAdLoadListener2
                // This is the failure reported when a load is given no ad unit id.
                listener.onAdLoadFailed(AdError(-1, "ad_unit_id is required"))
            }
            2 -> (target as PendingTask).execute()
            3 -> androidx.fragment.app.m_2.e(target as androidx.fragment.app.m_2)
            4 -> com.instabug.library.sessionreplay.monitoring.l_2.e(target as com.instabug.library.sessionreplay.monitoring.l_2)
            5 -> MraidAdRenderer.h(target as MraidAdRenderer)
            6 -> (target as CommentListFragment).scrollToNewlyAddedCommentIndex()
            7 -> TopicDiscoveryCardVH.onPosted(target as TopicDiscoveryCardVH)
            // Only this kind allows a null target.
            8 -> AppOpenAdActivity.handleInterstitialLoaded(target as AppOpenAdActivity?)
            else -> target as ScheduledCallback
        }
    }
}
