/*
 * A Runnable whose mode decides what first, second and third hold and which call they feed. There
 * are four explicit modes and a default for any other value. Modes 0 and 2 bridge camera and call
 * results into completers and callbacks. The default casts are nullable, so null slots pass
 * through.
 */
package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter
import Xi.`g_2$b_2$a`
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.publisher.MolocoAdError
import com.pubmatic.sdk.webrendering.dsa.POBDsaHtmlContent
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Forward a [Runnable.run] call to a specific method call with multi-purpose.
 *
 * Target type is specified by [mode] argument.
 *
 * [first], [second] and [third] are other objects for specific target usage.
 *
 * @see RunnableDispatcher
 * @see CallbackAdapter
 */
@Suppress("UNCHECKED_CAST")
class TaskRunner(val first: Any?, val second: Any?, val third: Any?, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            // Mode 0 gives a deadline three seconds after now; for example, now 1000 ms gives 4000
            // ms. The deadline and the reference's current value go to pipeline.d.a. The completer
            // is set to null only after that call returns normally.
            0 -> {
                val pipeline = first as U_2.g_2
                M.W_2.c(3, "Camera2CapturePipeline")
                val currentTimeMillis = System.currentTimeMillis()
                val deadline = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis
                val option = (second as AtomicReference<M.M_2.h_2?>).get()
                pipeline.d.a(deadline, option)
                (third as CallbackToFutureAdapter.Completer<Any?>).set(null)
            }

            // Mode 1 takes metadata from h() of second and passes it with third to listener.c.Q0.
            1 -> {
                val listener = first as R7.e0_2
                val metadata = (second as app.rx.A_2.a_2).h()
                listener.c.Q0(metadata, third as s8.t_2.b_2)
            }

            // Mode 2 reaches the outer call through this$0. If call.c is canceled, the callback
            // gets onFailure with IOException("Canceled") and third is ignored. Otherwise the
            // callback gets onResponse with third as the response.
            2 -> {
                val call: Xi.g_2.b_2 = (first as `g_2$b_2$a`).`this$0`
                val canceled = call.c.isCanceled
                val callback = second as Xi.d_2
                if (canceled) {
                    callback.onFailure(
                        call,
                        IOException("Canceled")
                    )
                } else {
                    callback.onResponse(
                        call,
                        third as Xi.x_2
                    )
                }
            }

            // Mode 3 reports the error in its string form together with the id from second.
            3 -> (first as MolocoUnityLoadCallback).onAdLoadFailed(
                second as String,
                (third as MolocoAdError.AdCreateError).toString()
            )

            else -> POBDsaHtmlContent.c(
                first as String?,
                second as POBDsaHtmlContent?,
                third as POBDsaHtmlContent.OnContentListener?
            )
        }
    }
}
