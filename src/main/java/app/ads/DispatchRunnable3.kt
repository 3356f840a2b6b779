package app.ads

import callbacks.ScheduledCallback
import clicks.PendingClickHandler
import com.instabug.bug.BugReporting
import com.instabug.library.visualusersteps.ReproScreenshotsCacheDirectory
import com.renteto.feature.comment.CommentListInFeedFragment
import com.almevia.android.ads.AdError

// Runs the posted action selected by kind
class DispatchRunnable3(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // This is the failure reported when a banner load has no ad unit id.
            0 -> (target as BannerAdLoadListener).onAdLoadFailed(
                AdError(-1, "ad_unit_id is required")
            )
            1 -> {
                val runnable = target as PendingClickHandler
                val view = runnable.pendingView
                // The pending view must be set, or this throws NullPointerException.
                view!!.performClick()
                // The view is cleared only after the click returns, so a throwing click leaves it
                // set.
                runnable.pendingView = null
            }
            2 -> com.inmobi.media.x0_2.a(target as com.inmobi.media.E0_2)
            3 -> BugReporting.h(target as IntArray)
            4 -> ReproScreenshotsCacheDirectory.d(target as ReproScreenshotsCacheDirectory)
            5 -> CommentListInFeedFragment.scrollAfterCommentUpdate(target as CommentListInFeedFragment)
            else -> (target as ScheduledCallback).dispatch()
        }
    }
}
