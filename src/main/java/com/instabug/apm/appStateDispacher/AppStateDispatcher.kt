/*
 * Relays app state events from the shared event bus to weakly held listeners on the given
 * executor, and remembers the last event delivered. Nothing flows until subscribeToEventBus is
 * called, and later calls keep the first subscription. Each listener gets the new event paired
 * with the previous current event, and the current event changes only after every listener has
 * been called.
 */
package com.instabug.apm.appStateDispacher

import com.instabug.apm.appStateDispacher.b as AppStateListener
import com.instabug.apm.appStateDispacher.c as AppStateChange
import com.instabug.library.core.eventbus.AppStateEvent
import com.instabug.library.core.eventbus.AppStateEventBus
import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.core.eventbus.instabugeventbus.operators.distinctBy
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

class AppStateDispatcher(private val executor: Executor) {

    private var subscription: IBGDisposable? = null

    private var currentEvent: AppStateEvent? = null

    // Only passes on events whose class differs from the previous one
    private val eventFilter = AppStateEventBus.distinctBy { it?.let { event -> event::class } }

    fun getCurrentEvent(): AppStateEvent? {
        return synchronized(this) { currentEvent }
    }

    private fun updateCurrentState(event: AppStateEvent) {
        synchronized(this) { currentEvent = event }
    }

    /**
     * Backed by a WeakHashMap, so a listener nothing else references can drop out without being
     * unregistered; iterating requires holding this set's lock.
     */
    private val listeners: MutableSet<AppStateListener> = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap())
    )

    fun subscribeToEventBus() {
        if (subscription == null) {
            subscription = eventFilter.subscribe { event -> event?.let { dispatchAndUpdateCurrentState(it) } }
        }
    }

    fun registerListener(listener: AppStateListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: AppStateListener) {
        removeListener(listener)
    }

    fun addListener(listener: AppStateListener) = registerListener(listener)

    fun removeListener(listener: AppStateListener) {
        listeners.remove(listener)
    }

    private fun dispatchAndUpdateCurrentState(event: AppStateEvent) {
        executor.execute { notifyAndUpdate(event) }
    }

    /**
     * Runs on the executor; getCurrentEvent still returns the earlier event inside the loop, which
     * is why the update comes after it.
     */
    private fun notifyAndUpdate(event: AppStateEvent) {
        synchronized(listeners) {
            for (listener in listeners) {
                listener.a(AppStateChange(event, getCurrentEvent()))
            }
        }
        updateCurrentState(event)
    }
}
