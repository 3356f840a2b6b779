package com.instabug.apm.appflow

import com.instabug.apm.appflow.usecases.AppFlowUseCase
import com.instabug.apm.di.DependencyProvider
import com.instabug.apm.handler.session.SessionListener
import com.instabug.library.model.common.Session
import java.util.concurrent.Executor

internal class AppFlowSessionListener(
    private val executorProvider: DependencyProvider<Executor>,
    private val appFlowNewSessionUseCaseProvider: DependencyProvider<AppFlowUseCase<Pair<Session, Session?>, *>?>
) : SessionListener {

    override fun onNewSessionStarted(runningSession: Session, session: Session?) {
        // The executor is fetched per call from the provider, not held.
        val executor = executorProvider()
        executor.execute {
            notifyNewSession(runningSession, session)
        }
    }

    private fun notifyNewSession(runningSession: Session, session: Session?) {
        val useCase = appFlowNewSessionUseCaseProvider()
        // A null use case means the notification is silently skipped.
        useCase?.invoke(runningSession to session)
    }
}
