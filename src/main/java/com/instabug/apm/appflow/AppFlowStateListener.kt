/*
 * Forwards app state changes to app flow use cases on the given executor, resolving each use case
 * per event. A background event invokes the background use case with Unit. A foreground event
 * invokes the foreground use case with the event and its predecessor, but only when there was no
 * previous event or it was a background one. Any other event type does nothing.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appStateDispacher.b as AppStateListener
import com.instabug.apm.appStateDispacher.c as AppStateChange
import com.instabug.apm.appflow.usecases.j as AppFlowUseCase
import com.instabug.apm.di.g as DependencyProvider
import com.instabug.library.core.eventbus.AppStateEvent
import java.util.concurrent.Executor

internal class AppFlowStateListener(
    private val foregroundUseCaseProvider: DependencyProvider,
    private val backgroundUseCaseProvider: DependencyProvider,
    private val executor: Executor
) : AppStateListener {
    private fun dispatchEvents(events: AppStateChange) {
        when (val event = events.a()) {
            is AppStateEvent.BackgroundAppStateEvent -> (backgroundUseCaseProvider() as AppFlowUseCase?)?.invoke(Unit)
            is AppStateEvent.ForegroundAppStateEvent -> dispatchForegroundTransition(events.b(), event)
            else -> {}
        }
    }

    private fun dispatchForegroundTransition(
        previousEvent: AppStateEvent?,
        foreground: AppStateEvent.ForegroundAppStateEvent
    ) {
        val essentialTransition = previousEvent == null || previousEvent is AppStateEvent.BackgroundAppStateEvent
        if (essentialTransition) {
            (foregroundUseCaseProvider() as AppFlowUseCase?)?.invoke(foreground to previousEvent)
        }
    }

    override fun a(events: AppStateChange) {
        executor.execute { dispatchEvents(events) }
    }
}
