package app.ads

import android.content.Context
import com.inmobi.media.Y9_2
import com.instabug.library.apichecker.APIChecker
import com.instabug.library.apichecker.VoidRunnable
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback

/**
 * Runs one of several deferred tasks, chosen by [type].
 */
class AdActionRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {
    /**
     * Each type casts target and arg to fixed classes; a mismatched pair throws ClassCastException
     * at run time.
     */
    override fun run() {
        val input = arg
        val host = target
        // Any type other than 0 to 3 falls through to the last branch.
        when (type) {
            // Type 0 destroys the view held by a cached ad through its AdManager.
            0 -> {
                (host as AdManager).destroyAdView((input as AdManager.CachedAd).ad)
            }
            1 -> {
                com.inmobi.media.E0_2.a(host as Context, input as com.inmobi.media.E0_2)
            }
            2 -> {
                Y9_2.b(host as Function1<Any?, Unit>, input as Y9_2)
            }
            3 -> {
                (host as MolocoUnityShowCallback).onAdShowFailed(input as String, "Ad cannot be shown as it was not loaded")
            }
            else -> {
                APIChecker.a(host as VoidRunnable, input as String)
            }
        }
    }
}
