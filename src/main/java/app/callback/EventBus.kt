/*
 * Delivers events by string key through one single-slot replaying SharedFlow per key, each holding
 * one Holder whose index acts as a version. dispatch bumps that version, stores the event in the
 * same Holder and re-emits it. Subscribers remember the last version they handled and skip
 * anything not newer, so a replayed event is ignored unless sticky delivery is asked for. observe
 * ties collection to a lifecycle, while launchSubscription returns a Job that the caller must
 * cancel.
 */
package app.callback

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.ConcurrentHashMap

object EventBus {
    private val handler = Handler(Looper.getMainLooper())
    val replayFlows = ConcurrentHashMap<String, MutableSharedFlow<Holder<*>>>()

    fun describe(version: Int, event: Any?) = "EventWrapper(version=$version, event=$event)"

    fun launchSubscription(
        key: String,
        listener: (Any?) -> Unit,
        subscribeToStickyEvents: Boolean,
        dispatcher: CoroutineDispatcher,
    ): Job {
        // Unconfined starts collecting at once on the calling thread; the scope belongs to no
        // lifecycle, so the returned Job is the only way to stop it.
        return CoroutineScope(Dispatchers.Unconfined).launch {
            // -1 also delivers the event currently held in the replay cache
            var lastVer = if (subscribeToStickyEvents) -1 else flowFor<Any?>(key).replayCache[0].index
            flowFor<Any?>(key).collect {
                // Example: a non-sticky subscriber joining at version 3 sets lastVer to 3, skips
                // the replay, and gets the next dispatch at 4.
                if (lastVer < it.index) {
                    lastVer = it.index
                    val ewEvent = it.value!!
                    withContext(dispatcher) {
                        describe(lastVer, ewEvent)
                        listener(ewEvent)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, key: String, listener: EventCallback<T>) {
        val state = Lifecycle.State.STARTED
        val mainDispatcher = Dispatchers.Main
        val listenerFun = listener::onEvent
        // Fragment owners are rejected so that a Fragment's own lifecycle is not used where the
        // lifecycle of its view is required.
        if (owner is Fragment)
            throw IllegalArgumentException("Please use Fragment.getViewLifecycleOwner()!!!")
        owner.lifecycleScope.launch {
            // Read once, outside repeatOnLifecycle, so after a restart only the latest event
            // missed while below STARTED is replayed and delivered, if newer.
            var lastVer = flowFor<T>(key).replayCache[0].index
            owner.repeatOnLifecycle(state) {
                flowFor<T>(key).collect {
                    if (lastVer < it.index) {
                        lastVer = it.index
                        val ewEvent = it.value!!
                        withContext(mainDispatcher) {
                            describe(lastVer, ewEvent)
                            listenerFun(ewEvent)
                        }
                    }
                }
            }
        }
    }

    fun subscribe(
        key: String,
        listener: EventCallback<Any?>,
    ): Job =
        launchSubscription(key, listener::onEvent, false, Dispatchers.Main)

    @JvmStatic
    fun post(event: Any, key: String) =
        dispatch(event, key)

    fun dispatch(event: Any, key: String) {
        val flow = flowFor<Any?>(key)
        val ew = flow.replayCache[0]
        // The Holder is changed in place, and the new index is what tells subscribers this emit
        // from a replay; with DROP_OLDEST, tryEmit does not fail.
        val ver = ++ew.index
        ew.value = event
        describe(ver, event)
        flow.tryEmit(ew)
    }

    // Lazily creates one replaying flow per key, seeded with an empty holder
    fun <T> flowFor(key: String): MutableSharedFlow<Holder<T>> =
        replayFlows.getOrPut(key) {
            // Rechecks under the lock so that callers racing on a new key end up sharing one flow.
            synchronized(EventBus::class.java) {
                replayFlows[key] ?: MutableSharedFlow<Holder<*>>(
                    1, 0, BufferOverflow.DROP_OLDEST
                ).apply {
                    // Seeding means replayCache[0] exists before any subscriber or dispatch reads
                    // it.
                    tryEmit(Holder<T>())
                    replayFlows[key] = this
                }
            }
        } as MutableSharedFlow<Holder<T>>

}
