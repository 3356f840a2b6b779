/*
 * Fans out Compose lifecycle callbacks to a shared set of listeners. Each public on* method
 * creates an EventTimeMetricCapture at the moment of the call, then hands an EventDispatchTask to
 * an executor, which later invokes the matching listener method on every registered listener.
 * Listeners join or leave through addListener/removeListener or the += and -= operators. Because
 * the set is shared between callers and the executor thread, iteration over it takes the set's
 * lock. The executor is fetched from ComposeSpansServiceLocator on the first dispatch.
 */
package com.instabug.apm.compose

import com.instabug.apm.compose.compose_spans.ComposeSpansServiceLocator
import com.instabug.apm.model.EventTimeMetricCapture
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Executor

/**
 * Dispatches Jetpack Compose lifecycle events to registered [ComposeEventListener] instances.
 */
internal object ComposeEventDispatcher {
    /**
     * Resolved on the first dispatchEvent call, not when the object is initialized;
     * ExecutorProvider serves as the initializer function passed to lazy.
     */
    private val executor by lazy(ExecutorProvider)
    /**
     * The synchronized wrapper keeps add and remove atomic from any thread, and a listener added
     * twice is stored once because this is a set.
     */
    private val listeners = Collections.synchronizedSet(HashSet<ComposeEventListener>())

    operator fun plusAssign(listener: ComposeEventListener) = addListener(listener)

    fun addListener(listener: ComposeEventListener) {
        listeners.add(listener)
    }

    operator fun minusAssign(listener: ComposeEventListener) = removeListener(listener)

    fun removeListener(listener: ComposeEventListener) {
        listeners.remove(listener)
    }

    fun onCompositionStarted(hashCode: Int, screenName: String) {
        dispatchEvent(hashCode, screenName, ComposeEventListener::onCompositionStarted)
    }

    fun onCompositionEnded(hashCode: Int, screenName: String) {
        dispatchEvent(hashCode, screenName, ComposeEventListener::onCompositionEnded)
    }

    fun onMeasuringAndLayoutStarted(hashCode: Int, screenName: String) {
        dispatchEvent(hashCode, screenName, ComposeEventListener::onMeasuringAndLayoutStarted)
    }

    fun onMeasuringAndLayoutEnded(hashCode: Int, screenName: String) {
        dispatchEvent(hashCode, screenName, ComposeEventListener::onMeasuringAndLayoutEnded)
    }

    fun onRenderingStarted(hashCode: Int, screenName: String) {
        dispatchEvent(hashCode, screenName, ComposeEventListener::onRenderingStarted)
    }

    fun onRenderingEnded(hashCode: Int, screenName: String) {
        dispatchEvent(hashCode, screenName, ComposeEventListener::onRenderingEnded)
    }

    fun onDispose(hashCode: Int, screenName: String) {
        dispatchEvent(hashCode, screenName, ComposeEventListener::onDispose)
    }

    private fun dispatchEvent(
        hashCode: Int,
        screenName: String,
        action: (ComposeEventListener, Int, String, EventTimeMetricCapture) -> Unit,
    ) {
        // Created on the caller's thread before the task is queued, so it reflects when the event
        // happened rather than when the executor gets to run the task.
        val eventTimeMetricCapture = EventTimeMetricCapture()
        executor.execute(EventDispatchTask(action, hashCode, screenName, eventTimeMetricCapture))
    }

    private class EventDispatchTask(
        private val event: (ComposeEventListener, Int, String, EventTimeMetricCapture) -> Unit,
        private val hashCode: Int,
        private val name: String,
        private val endMetricCapture: EventTimeMetricCapture,
    ) : Runnable {
        override fun run() {
            // Iterating a synchronizedSet requires holding its lock by hand, otherwise a
            // concurrent add or remove could throw ConcurrentModificationException. A listener
            // added after the event was queued but before the task runs still receives that event.
            synchronized(listeners) {
                listeners.forEach { listener ->
                    event(listener, hashCode, name, endMetricCapture)
                }
            }
        }
    }

    /**
     * Implementing () -> Executor lets this object be handed straight to lazy() as its
     * initializer.
     */
    private object ExecutorProvider : () -> Executor {
        override fun invoke(): Executor = ComposeSpansServiceLocator.getComposeEventsExecutor()
    }
}
