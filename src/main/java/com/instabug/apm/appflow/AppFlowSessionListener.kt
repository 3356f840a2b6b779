/*
 * On each new session, gets an executor from one provider and, on that executor, gets the
 * new-session use case from the other and invokes it with the running and previous session as a
 * pair; a null use case is skipped.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appflow.usecases.j as AppFlowUseCase
import com.instabug.apm.di.g as DependencyProvider
import com.instabug.apm.handler.session.a as SessionListener
import com.instabug.library.model.common.Session
import java.util.concurrent.Executor

internal class AppFlowSessionListener(
    private val executorProvider: DependencyProvider,
    private val appFlowNewSessionUseCaseProvider: DependencyProvider
) : SessionListener {

    override fun onNewSessionStarted(runningSession: Session, session: Session?) {
        val executor = executorProvider() as Executor
        executor.execute {
            notifyNewSession(runningSession, session)
        }
    }

    private fun notifyNewSession(runningSession: Session, session: Session?) {
        val useCase = appFlowNewSessionUseCaseProvider() as AppFlowUseCase?
        useCase?.invoke(runningSession to session)
    }
}
