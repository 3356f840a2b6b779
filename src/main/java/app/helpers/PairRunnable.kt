package app.helpers

import androidx.activity.ComponentActivity
import activity.OnBackPressedDispatcher

import app.analytics.AnalyticsCore
import app.analytics2.ValueSanitizer

import callbacks.IndexedCallback

import jobs.IndexedJob

import observable.Observable
import observable.ValueSource

import session.SessionCommands
import session.SessionHost
import session.SessionStub

import android.location.LocationManager

import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent
import com.renteto.data.location.LocationMgr

import java.util.concurrent.ExecutionException

import app.common.ui.LocationHelper2
import app.common.ui.SingleLocationListener

/**
 * Runnable carrying two arguments; kind chooses the action and each of first and second must match
 * the casts in that branch.
 */
class PairRunnable(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as Runnable).let { r ->
                (second as DelegatingFuture.Completer).`this$0`.let { settableFuture ->
                    try {
                        // Any Exception from r goes to the future instead of the caller; Errors
                        // still propagate. set(null) runs only when r completed normally.
                        r.run()
                        settableFuture.set(null)
                    } catch (e: Exception) {
                        settableFuture.setException(e)
                    }
                }
            }
            1 -> (first as LocationManager).run {
                // Stops this one-shot listener before publishing the last GPS fix and clearing the
                // locating flag.
                removeUpdates(second as SingleLocationListener)
                LocationMgr.getInstance().setCurrentGPSLocation(LocationMgr.getInstance().getGPSLocation())
                LocationHelper2.locating = false
            }
            2 -> (first as AnalyticsCore).let { bVar ->
                (second as String).let { str ->
                    bVar.controller.sessionState.let { eVar ->
                        val referrer = ValueSanitizer.sanitize(1024, str)
                        // Compare and set under the lock so concurrent callers can't both see a
                        // changed value; the return leaves run() entirely, skipping the job
                        // submit.
                        synchronized(eVar.referrer) {
                            val current = eVar.referrer.reference
                            if (referrer == current) {
                                return
                            }
                            eVar.referrer.set(referrer, true)
                        }
                        // Job is submitted outside the lock, only when the stored referrer
                        // actually changed.
                        eVar.dispatcher.worker.submit(IndexedJob(eVar, 2))
                    }
                }
            }
            3 -> (second as Observable.Observer).let { aVar ->
                val source = first as ValueSource
                // Only ExecutionException and InterruptedException are routed to onError; other
                // failures escape run().
                try {
                    aVar.onNewValue(source.holder.value)
                } catch (e: ExecutionException) {
                    aVar.onError(e)
                } catch (e: InterruptedException) {
                    aVar.onError(e)
                }
            }
            // Int.MIN_VALUE and 1 are passed through to dispatch as given.
            4 -> (first as SessionStub).impl.dispatch(second as SessionHost.Client, Int.MIN_VALUE, 1, SessionCommands.wrap(IndexedCallback(2)))
            5 -> LoginButton.b(first as LoginButton, second as FetchedAppSettings)
            6 -> Instabug.Builder.a(first as Instabug.Builder, second as Feature.State)
            7 -> com.instabug.bug.proactivereporting.b_2.e(first as FrustratingExperienceEvent, second as com.instabug.bug.proactivereporting.b_2)
            else -> (first as ComponentActivity).addObserverForBackInvoker(second as OnBackPressedDispatcher)
        }
    }
}
