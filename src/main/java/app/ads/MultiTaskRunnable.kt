package app.ads

import android.graphics.Typeface
import androidx.work.impl.WorkDatabase
import com.inmobi.media.rc_2
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAd
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard
import com.renteto.feature.video.stream.StreamPlayerView

class MultiTaskRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val argument: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as AdManager).loadAdListCardBiddingNew(
                ParticleApplication.instance, argument as AdListCard, null)
            // Runs only once: i becomes true at the end of a successful setup, so a repeat call
            // does nothing.
            1 -> (target as B6.h_2).run {
                val other = argument as B6.h_2
                if (!i) {
                    try {
                        val callFactory = B6.c_2()
                        val factoryProvider = C6.a_2<Any>()
                        factoryProvider.c = C6.a_2.d
                        factoryProvider.b = callFactory
                        b = B6.d_2(factoryProvider)
                        val context = a
                        val trackAdid = l.b("adid")
                        val deviceInfo = B6.v_2()
                        deviceInfo.c = context
                        deviceInfo.a = n
                        deviceInfo.b = trackAdid
                        w = deviceInfo
                        val deviceId = d()
                        g = deviceId
                        j?.b(deviceId)
                        val store = c
                        val userId = synchronized(store) {
                            store.L("store", "user_id") as String?
                        }
                        other.f = userId
                        o = B6.y_2(c, P, C, this)
                        val eventQueue = R.b
                        val consumer = B6.e_2(this, 0)
                        val pendingEvents = ArrayList<z6.b_2>()
                        // Queued events are drained under the queue lock, then handed to the
                        // consumer outside it, so events are not held while processing.
                        synchronized(eventQueue.a) {
                            eventQueue.b.drainTo(pendingEvents)
                        }
                        for (event in pendingEvents) {
                            consumer.invoke(event)
                        }
                        R.a.a(z6.d_2(null, g, HashMap()))
                        w.a()
                        val longStore = c
                        val optOut = synchronized(longStore) {
                            longStore.L("long_store", "opt_out") as Long?
                        }
                        // Opt-out holds only when the stored value is exactly 1.
                        k = optOut != null && optOut == 1L
                        val previousSessionId = c(-1L, "previous_session_id")
                        v = previousSessionId
                        // A previous session id of -1 means none was stored, so q keeps its
                        // current value.
                        if (previousSessionId >= 0L) q = previousSessionId
                        r = c(0L, "sequence_number")
                        s = c(-1L, "last_event_id")
                        t = c(-1L, "last_identify_id")
                        u = c(-1L, "last_event_time")
                        c.d = B6.k_2(this, other)
                        i = true
                    } catch (e: B6.s_2) {
                        B6.h_2.T
                        e.message
                        other.d = null
                    }
                }
            }
            2 -> {
                val dispatcher = target as I8.t_2
                val counters = argument as U7.d_2
                // Entering and leaving the counters' lock first waits out any writer holding it.
                synchronized(counters) {}
                val eventListener = dispatcher.b
                eventListener.`this$0`.r.G0(counters)
            }
            3 -> (target as M2.g_2.c_2).c(argument as Typeface)
            4 -> for (str in (target as WorkDatabase).f().n()) {
                M3.g_2.c(argument as F5.W_2, str)
            }
            5 -> {
                val value = (target as P.q0_2).a.d()

                val completer = argument as z2.b_2.a_2<Any?>
                // A missing value fails the completer instead of completing it with null.
                if (value == null) {
                    completer.d(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer.b((value as P.q0_2.b_2).a)
                }
            }
            6 -> rc_2.b(target as rc_2, argument as MutableMap<*, *>)
            7 -> com.instabug.featuresrequest.ui.base.featureslist.e_2.a(
                target as com.instabug.featuresrequest.ui.base.featureslist.e_2,
                argument as com.instabug.featuresrequest.ui.base.b_2
            )
            8 ->  (target as MolocoUnityShowCallback) .onAdClicked((argument as MolocoAd).adUnitId)
            else -> (target as StreamPlayerView).applyPosterImage(argument as String)
        }
    }
}
