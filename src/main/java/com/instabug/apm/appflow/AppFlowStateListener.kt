package com.instabug.apm.appflow

import com.instabug.apm.appStateDispacher.AppStateChange
import com.instabug.apm.appStateDispacher.AppStateListener
import com.instabug.apm.appflow.usecases.AppFlowUseCase
import com.instabug.apm.di.DependencyProvider
import com.instabug.library.core.eventbus.AppStateEvent
import java.util.concurrent.Executor

internal class AppFlowStateListener(
    private val foregroundUseCaseProvider: DependencyProvider<AppFlowUseCase<Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent?>, *>?>,
    private val backgroundUseCaseProvider: DependencyProvider<AppFlowUseCase<Unit, *>?>,
    private val executor: Executor
) : AppStateListener {
    private fun dispatchEvents(events: AppStateChange) {
        when (val event = events.event) {
            is AppStateEvent.BackgroundAppStateEvent -> backgroundUseCaseProvider()?.invoke(Unit)
            is AppStateEvent.ForegroundAppStateEvent -> dispatchForegroundTransition(events.previousEvent, event)
            else -> {}
        }
    }

    private fun dispatchForegroundTransition(
        previousEvent: AppStateEvent?,
        foreground: AppStateEvent.ForegroundAppStateEvent
    ) {
        // A foreground after a foreground is ignored; only app start (no previous) or a return
        // from background counts.
        val essentialTransition = previousEvent == null || previousEvent is AppStateEvent.BackgroundAppStateEvent
        if (essentialTransition) {
            foregroundUseCaseProvider()?.invoke(foreground to previousEvent)
        }
    }

    override fun onAppStateChanged(events: AppStateChange) {
        // Work runs on the executor so the dispatcher's thread, which holds the listener lock, is
        // not blocked.
        executor.execute { dispatchEvents(events) }
    }
}
