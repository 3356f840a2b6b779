package app.ads

import android.content.Context
import android.content.SharedPreferences
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.google.android.gms.maps.model.LatLng
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.renteto.feature.map.NewSafetyMapHelper
import com.renteto.feature.video.NBMediaPlayer
import callbacks.ListenerAction
import media.EventRelay
import media.EventValue
import app.dispatch4.SurfaceOutput
import render.OutputCallback
import androidx.camera.core.SurfaceProcessor

/**
 * Runs one of several deferred tasks, chosen by [type].
 */
class AdDispatchRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {
    /**
     * Runs by type 0 to 10; any other value falls to the last branch. Wrong target or arg classes
     * throw ClassCastException.
     */
    override fun run() {
        val input = arg
        val host = target
        when (type) {
            // Type 0 registers an open listener that AdCallbackRunnable type 0 later notifies.
            0 -> {
                (host as AdManager).bidderListeners.add(input as AdListener2)
            }
            // Type 1 stores the value as the hub's latest value, then sends it to listeners under
            // code 25 with action 4.
            1 -> {
                val relay = host as EventRelay
                val hub = relay.listener.outer
                val value = input as EventValue
                hub.lastValue = value
                hub.listeners.send(25, ListenerAction(value, 4))
            }
            2 -> {
                val processor = host as SurfaceProcessor
                val output = input as SurfaceOutput
                // Type 2 gets a surface from the output on the processor's executor, registers it
                // with the renderer, then records it per output for later lookup.
                val surface = output.getSurface(processor.executor, OutputCallback(processor, output))
                processor.renderer.registerSurface(surface)
                processor.outputSurfaces[output] = surface
            }
            3 -> {
                ApsAsyncUtil.a(host as ApsAsyncUtil.ApsReturnRunnable, input as ApsAsyncUtil.ApsExecutionListener)
            }
            4 -> {
                com.instabug.apm.appflow.manager.b_2.h(
                    host as com.instabug.apm.appflow.manager.b_2,
                    input as com.instabug.apm.model.e_2
                )
            }
            // Types 3 to 10 only forward the pair to a single platform or SDK call.
            5 -> {
                com.instabug.library.internal.sharedpreferences.c_2.d(
                    host as com.instabug.library.internal.sharedpreferences.c_2,
                    input as SharedPreferences.OnSharedPreferenceChangeListener
                )
            }
            6 -> {
                com.instabug.library.sessionV3.ratingDialogDetection.k_2.e(
                    host as com.instabug.library.sessionV3.ratingDialogDetection.k_2,
                    input as Function0<kotlin.Unit>
                )
            }
            7 -> {
                (host as MolocoUnityLoadCallback).onAdLoadSuccess(input as String)
            }
            8 -> {
                NewSafetyMapHelper.moveCameraToLatLng(host as NewSafetyMapHelper, input as LatLng)
            }
            9 -> {
                NBMediaPlayer.buildPlayer(host as Context, input as NBMediaPlayer)
            }
            10 -> {
                com.instabug.apm.webview.webview_trace.manager.b_2.b(
                    host as com.instabug.apm.webview.webview_trace.handler.c_2,
                    input as com.instabug.apm.webview.webview_trace.manager.b_2
                )
            }
            else -> {
                // The final branch treats both target and arg as strings.
                ViewOnClickListener.Companion.a(host as String, input as String)
            }
        }
    }
}
