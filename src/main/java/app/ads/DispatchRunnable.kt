package app.ads

import android.view.View
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1cSDK
import com.inmobi.media.y1_2
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.mobilefuse.sdk.mraid.MraidAdRendererContainer
import com.renteto.feature.newsdetail.helper.NewsDetailOriginalHeaderHelper
import com.renteto.feature.video.stream.StreamPlayerView
import com.renteto.feature.widgets.CircleProgress
import com.pubmatic.sdk.common.session.POBAppStateMonitor

class DispatchRunnable(
    val target: Any,
    val dispatchType: Int
) : Runnable {

    /**
     * Each dispatchType selects one cast and call on target. A target of the wrong type for its
     * code throws ClassCastException. Any code not listed falls through to the back-press branch.
     */
    override fun run() {
        when (dispatchType) {
            0 -> (target as PrebidController).resetSyncing()
            1 -> {
                val machine = target as F.I_2.c_2
                // The call only happens if the state is still OPENED when the runnable runs, since
                // the state may have changed after it was posted.
                if (machine.`this$0`.f == F.I_2.f_2.OPENED) {
                    machine.`this$0`.D()
                }
            }
            2 -> com.inmobi.media.n0_2.a(target as com.inmobi.media.o0_2)
            3 -> y1_2.d(target as y1_2)
            4 -> (target as V4.q_2).k()
            5 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            6 -> AFLogger.c(target as Array<AFg1cSDK>)
            7 -> (target as com.instabug.apm.handler.networklog.a_2).c()
            8 -> com.instabug.library.visualusersteps.a_2.e(target as () -> Unit)
            9 -> com.instabug.terminations.sync.c_2.c(target as com.instabug.terminations.sync.c_2)
            10 -> MraidAdRendererContainer.c(target as MraidAdRendererContainer)
            11 -> NewsDetailOriginalHeaderHelper.updateHeaderView(target as View)
            12 -> StreamPlayerView.restoreFollowIconAfterPopup(target as StreamPlayerView)
            13 -> (target as CircleProgress).invalidate()
            14 -> POBAppStateMonitor.e(target as POBAppStateMonitor)
            else -> runAtomicallyOrLog(target as n.i_2)
        }
    }

    /**
     * Back presses that arrive after state saving, or after the fragment host is gone, are dropped
     * silently. These are matched only by exact message text; every other exception is rethrown.
     */
    private fun runAtomicallyOrLog(activityRef: n.i_2) {
        try {
            n.i_2.`access$onBackPressed$s1027565324`(activityRef)
        } catch (exception: IllegalStateException) {
            if (exception.message == "Can not perform this action after onSaveInstanceState") {
                return
            }
            throw exception
        } catch (exception: NullPointerException) {
            if (exception.message == "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                return
            }
            throw exception
        }
    }
}
