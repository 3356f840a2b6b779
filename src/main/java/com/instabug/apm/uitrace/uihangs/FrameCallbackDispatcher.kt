/*
 * Fans Choreographer frames out to a weakly held set of frame callbacks. b and a post the add and
 * remove steps to mainThreadHandler. The first add takes that thread's Choreographer and posts
 * this dispatcher, doFrame re-posts itself after each frame, and removing the last callback
 * cancels the post. A failing callback is logged and reported on executor without stopping the
 * others.
 */
package com.instabug.apm.uitrace.uihangs

import android.os.Handler
import android.view.Choreographer
import com.instabug.apm.logger.internal.a as InternalLogger
import com.instabug.apm.uitrace.uihangs.a as FrameCallbackRegistry
import com.instabug.library.core.InstabugCore
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

/**
 * Dispatches every Choreographer frame to the registered callbacks.
 */
internal class FrameCallbackDispatcher(
    private val mainThreadHandler: Handler,
    private val executor: Executor,
    private val logger: InternalLogger
) : Choreographer.FrameCallback, FrameCallbackRegistry {

    private var choreographer: Choreographer? = null
    /**
     * Backed by a WeakHashMap, so a callback that nothing else references can drop out without a
     * call to a. The set is not synchronized and is used only from doFrame and the posted add and
     * remove steps, all on the handler's thread.
     */
    private val frameCallbacks = Collections.newSetFromMap(WeakHashMap<Choreographer.FrameCallback, Boolean>())

    override fun b(callback: Choreographer.FrameCallback) {
        mainThreadHandler.post {
            addCallbackOnMainThread(callback)
        }
    }

    override fun a(callback: Choreographer.FrameCallback) {
        mainThreadHandler.post {
            removeCallbackOnMainThread(callback)
        }
    }

    override fun doFrame(frameTimeNanos: Long) {
        try {
            dispatchFrame(frameTimeNanos)
        } catch (throwable: Throwable) {
            logger.b(throwable.message)
        } finally {
            // Re-posting in finally keeps frames coming even when dispatch throws; after the last
            // removal choreographer is null and the loop stops.
            choreographer?.postFrameCallback(this)
        }
    }

    private fun dispatchFrame(frameTimeNanos: Long) {
        frameCallbacks.forEach { callback ->
            try {
                callback.doFrame(frameTimeNanos)
            } catch (throwable: Throwable) {
                dispatchError(throwable)
            }
        }
    }

    private fun dispatchError(throwable: Throwable) {
        // Logging and reporting run on executor instead of the frame thread.
        executor.execute {
            logCallbackError(throwable)
        }
    }

    /**
     * Runs on the main thread through mainThreadHandler.
     */
    private fun addCallbackOnMainThread(callback: Choreographer.FrameCallback) {
        frameCallbacks.add(callback)
        registerChoreographer()
    }

    /**
     * Runs on the main thread through mainThreadHandler.
     */
    private fun removeCallbackOnMainThread(callback: Choreographer.FrameCallback) {
        frameCallbacks.remove(callback)
        if (frameCallbacks.isEmpty()) {
            choreographer?.removeFrameCallback(this)
            choreographer = null
        }
    }

    /**
     * Registers with the Choreographer once; doFrame re-posts itself after each frame.
     */
    private fun registerChoreographer() {
        // Only an add made while choreographer is null posts this dispatcher, so repeated adds
        // never stack duplicate frame callbacks.
        if (choreographer == null) {
            choreographer = Choreographer.getInstance()
            choreographer?.postFrameCallback(this)
        }
    }

    private fun logCallbackError(error: Throwable) {
        val msg = "couldn't call callback.doFrame¬"
        logger.b(error.message)
        InstabugCore.reportError(error, msg)
    }
}
