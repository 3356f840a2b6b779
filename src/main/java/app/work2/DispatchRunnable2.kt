/*
 * Runs one of several unrelated actions on a stored target, chosen by kind. The target is cast to
 * the type that kind expects, so a target of the wrong type throws ClassCastException. Kind 0
 * cancels a coroutine Job. Kind 1 retries a camera open after an error timeout. The other kinds
 * release a held surface, deliver a null result or call a screen or library action. Any kind above
 * 11 falls through to the last branch.
 */
package app.work2

import app.dispatch.CameraController
import app.dispatch.ProcessingSession
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.renteto.feature.comment.CommentListFragment
import com.renteto.feature.comment.add.AddCommentUtils
import com.renteto.feature.profile.v1.PostTabsFragment
import com.renteto.feature.share.SharePanelDialogFragment
import com.renteto.feature.share.`SharePanelDialogFragment$getStoryImage$1`
import com.renteto.infra.ui.AppOpenAdActivity
import kotlin.jvm.internal.N_2
import kotlinx.coroutines.Job
import androidx.camera.core.impl.DeferrableSurface
import uistate.ResultHolder

class DispatchRunnable2(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (this.kind) {
            // A null Job is tolerated here, which is how CoroutineFutureResolver's listener copes
            // with a context that has no Job.
            0 -> (this.target as Job?)?.cancel()
            1 -> {
                val stateCallback = this.target as CameraController.StateCallback.ErrorTimeout
                val cameraMachIn = stateCallback.owner.owner
                // Reopens only while the camera is still OPENING; in any other state the timeout
                // is logged and ignored.
                if (cameraMachIn.state != CameraController.State.OPENING) {
                    stateCallback.owner.owner.debugLog("Camera skip reopen at state: ${stateCallback.owner.owner.state}")
                    return
                }
                stateCallback.owner.owner.debugLog("Camera onError timeout, reopen it.")
                // The state moves to REOPENING before the reopen is scheduled, so a later timeout
                // check sees a state other than OPENING and skips.
                stateCallback.owner.owner.setState(CameraController.State.REOPENING)
                stateCallback.owner.owner.stateCallback.scheduleReopen()
            }

            // Drops the surface from the shared set of held surfaces.
            2 -> ProcessingSession.heldSurfaces.remove(this.target as DeferrableSurface)
            3 -> com.instabug.early_crash.network.b_2.b(this.target as com.instabug.early_crash.network.b_2)
            4 -> Instabug.r(this.target as WelcomeMessage.State)
            5 -> CommentListFragment.launchAddCommentAuto(this.target as CommentListFragment)
            6 -> (this.target as AddCommentUtils.OnSendCommentListener).onPostImageError()
            7 -> PostTabsFragment.gotoTopSelected(this.target as N_2)
            8 -> `SharePanelDialogFragment$getStoryImage$1`.hideLoadingOnFinish(this.target as SharePanelDialogFragment)
            9 -> AppOpenAdActivity.releaseAppOpenAd(this.target as AppOpenAdActivity)
            // Completes the holder's callback with a null result.
            10 -> (this.target as ResultHolder).callback.deliver(null)
            11 -> com.instabug.apm.webview.webview_trace.handler.d_2.d(this.target as com.instabug.apm.webview.webview_trace.handler.d_2)
            else -> com.instabug.library.featuresflags.managers.b_2.c(this.target as com.instabug.library.featuresflags.managers.b_2)
        }
    }
}
