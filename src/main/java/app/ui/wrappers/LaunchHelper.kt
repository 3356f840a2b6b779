/*
 * Runs two child coroutines over the same audio frame and controller: one runs an InnerTask, the
 * other a ScrollAction built from helpers bound to the controller. coroutineScope suspends until
 * both finish, and a failure in either cancels the other.
 */
package app.ui.wrappers

import app.gesture.ActionFactory
import app.input.AudioFrame
import app.scroll.ActionDispatcher
import app.scroll.ConsumerAdapter3
import app.scroll.CoroutineUtils
import app.scroll.DefaultConstants
import app.scroll.ScrollAction
import app.scroll.ValueProvider
import app.scroll.ViewPagerFactory
import kotlin.jvm.internal.M_2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object LaunchHelper {
    @JvmStatic
    suspend fun launchBoth(frame: AudioFrame, controller: ActionController) {
        coroutineScope {
            // UNDISPATCHED starts each child on the caller's thread at once, so the first runs up
            // to its first suspension before the second is launched.
            launch(start = CoroutineStart.UNDISPATCHED) {
                CoroutineUtils.runInScope(frame, InnerTask(controller, null))
            }
            launch(start = CoroutineStart.UNDISPATCHED) {
                // The value is read but not used.
                DefaultConstants.threshold
                CoroutineUtils.runInScope(frame, ScrollAction(ValueProvider(0), M_2(), null,
                    ConsumerAdapter3(ActionFactory(controller, 1)),
                    CallbackRelay(controller),
                    ViewPagerFactory(controller, 2),
                    ActionDispatcher(BannerTimeoutTask(controller, 0), 0),
                    null))
            }
        }
    }
}
