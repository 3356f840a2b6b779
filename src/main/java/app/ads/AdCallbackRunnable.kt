package app.ads

import android.content.Context
import com.amazon.aps.shared.analytics.APSEvent
import com.amazon.aps.shared.util.APSNetworkManager
import com.facebook.FacebookSdk
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import org.json.JSONObject
import tasks.TaskDispatcher
import tasks.TaskQueue

/**
 * Runs one of several deferred tasks, chosen by [type].
 */
class AdCallbackRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {
    /**
     * Runs by type: 0 notifies each bidder listener of an open with the string arg; 1 to 5 pass
     * target and arg to the named call; any other value reports a Moloco load success.
     */
    override fun run() {
        val input = arg
        val host = target
        when (type) {
            0 -> {
                // Iterates the live bidderListeners collection, so a listener added during the
                // loop may break the iteration.
                for (listener in (host as AdManager).bidderListeners) {
                    listener.onOpened(input as String)
                }
            }
            1 -> {
                (host as TaskDispatcher).consumer.accept(input as TaskQueue.Entry)
            }
            2 -> {
                com.inmobi.media.E0_2.a(host as com.inmobi.media.E0_2, input as JSONObject)
            }
            3 -> {
                APSNetworkManager.a(host as APSNetworkManager, input as APSEvent)
            }
            4 -> {
                FacebookSdk.i(host as Context, input as String)
            }
            5 -> {
                com.instabug.apm.appflow.manager.b_2.k(
                    host as com.instabug.apm.appflow.manager.b_2,
                    input as com.instabug.apm.model.e_2
                )
            }
            else -> {
                (host as MolocoUnityLoadCallback).onAdLoadSuccess(input as String)
            }
        }
    }
}
