/*
 * Moves each public app flow call, enable change and session-ready event onto the executor from
 * executorProvider, where the matching use case is fetched from its provider and invoked only if
 * one is returned. Enabling registers a session observer, an app state listener and a session
 * readiness handler. Disabling unregisters them and then runs the disable use case. The two
 * nullable fields record what is registered, and they are read and written only inside executor
 * tasks.
 */
package com.instabug.apm.appflow.manager

import com.instabug.apm.appStateDispacher.AppStateDispatcher
import com.instabug.apm.appStateDispacher.AppStateListener
import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.appflow.usecases.AppFlowUseCase
import com.instabug.apm.common.concurrent.ExecutorErrorLogger
import com.instabug.apm.di.DependencyProvider
import com.instabug.apm.handler.session.SessionListener
import com.instabug.apm.handler.session.SessionListeners
import com.instabug.apm.model.AppFlowRequest
import com.instabug.apm.v3_session_data_readiness.SessionDataReadinessEvents
import com.instabug.apm.v3_session_data_readiness.SessionDataReadinessProvider
import com.instabug.apm.v3_session_data_readiness.SessionReadinessHandler
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

internal class AppFlowManager(
    private val startAppFlowUseCaseProvider: DependencyProvider,
    private val endAppFlowUseCaseProvider: DependencyProvider,
    private val setFlowAttributeUseCaseProvider: DependencyProvider,
    private val appFlowDisabledUseCaseProvider: DependencyProvider,
    private val appFlowAppLaunchUseCaseProvider: DependencyProvider,
    private val appFlowConfigurationProvider: AppFlowConfiguration,
    private val sessionObserver: SessionListener,
    private val appFlowAppStateEventListenerProvider: DependencyProvider,
    private val appStateEventDispatcher: AppStateDispatcher,
    private val appFlowApmSessionReadinessHandlerProvider: DependencyProvider,
    private val apmSessionLazyDataProvider: SessionDataReadinessProvider,
    private val executorProvider: DependencyProvider
) : AppFlowEvents, SessionDataReadinessEvents {

    /**
     * Non-null means the provider's listener was added to appStateEventDispatcher; enableAppFlow
     * uses this to avoid registering twice.
     */
    private var appStateListener: AppStateListener? = null
    /**
     * Kept so releaseSessionReadiness removes the same instance it added.
     */
    private var sessionReadinessHandler: SessionReadinessHandler? = null

    override fun onEnabledStateChanged() {
        getExecutor().execute {
            // The flag is read when the task runs, not when this method is called.
            if (appFlowConfigurationProvider.enabled) {
                enableAppFlow()
            } else {
                disableAppFlow()
                // Runs only after the listeners and handler above have been removed.
                invokeDisableUseCase()
            }
        }
    }

    override fun onSessionReady() {
        getExecutor().execute {
            invokeAppLaunchUseCase()
        }
    }

    override fun startAppFlow(name: AppFlowRequest) {
        getExecutor().execute {
            invokeStartFlow(name)
        }
    }

    private fun invokeStartFlow(name: AppFlowRequest) {
        // The cast is unchecked; a null from provide() makes this a no-op.
        val startUseCase = startAppFlowUseCaseProvider.provide() as AppFlowUseCase<AppFlowRequest, Unit>?
        startUseCase?.invoke(name)
    }

    private fun invokeAppLaunchUseCase() {
        val appLaunchUseCase =
            appFlowAppLaunchUseCaseProvider.provide() as AppFlowUseCase<Unit, Unit>?
        appLaunchUseCase?.invoke(Unit)
    }

    override fun endAppFlow(name: AppFlowRequest) {
        getExecutor().execute {
            invokeEndFlow(name)
        }
    }

    private fun invokeEndFlow(name: AppFlowRequest) {
        val endUseCase = endAppFlowUseCaseProvider.provide() as AppFlowUseCase<AppFlowRequest, Unit>?
        endUseCase?.invoke(name)
    }

    override fun setFlowAttribute(attribute: AppFlowRequest) {
        getExecutor().execute {
            invokeSetFlowAttribute(attribute)
        }
    }

    private fun invokeSetFlowAttribute(attribute: AppFlowRequest) {
        val setFlowAttributeUseCase =
            setFlowAttributeUseCaseProvider.provide() as AppFlowUseCase<AppFlowRequest, Unit>?
        setFlowAttributeUseCase?.invoke(attribute)
    }

    // Blocks the caller until the executor has registered the session readiness handler
    override fun initIfEnabledAndWait() {
        // get() waits for the task; a rejection, an exception in the task or an interruption is
        // caught and reported, not thrown. Only the readiness handler is registered here.
        val executor = getExecutor()
        runCatching {
            executor.submit(Callable {
                if (appFlowConfigurationProvider.enabled) {
                    ensureSessionReadiness()
                }
            }).get()
        }.onFailure { throwable -> ExecutorErrorLogger.report(throwable) }
    }

    private fun startFlowIfEnabled() {
        if (appFlowConfigurationProvider.enabled) {
            enableAppFlow()
        }
    }

    private fun invokeDisableUseCase() {
        val disableUseCase = appFlowDisabledUseCaseProvider.provide() as AppFlowUseCase<Unit, Unit>?
        disableUseCase?.invoke(Unit)
    }

    private fun getExecutor(): ExecutorService {
        return executorProvider.provide() as ExecutorService
    }

    private fun ensureSessionReadiness() {
        // Keeps a single handler across enableAppFlow and initIfEnabledAndWait; if the provider
        // returns null, the next call asks again.
        if (sessionReadinessHandler == null) {
            val provider = appFlowApmSessionReadinessHandlerProvider
            val handler = provider.provide() as SessionReadinessHandler?
            handler?.let { apmSessionLazyDataProvider.addHandler(it) }
            sessionReadinessHandler = handler
        }
    }

    private fun enableAppFlow() {
        // Runs on every enable, outside the guard below that limits the other two registrations.
        SessionListeners.addSessionListener(sessionObserver)
        if (appStateListener == null) {
            val provider = appFlowAppStateEventListenerProvider
            val listener = provider.provide() as AppStateListener?
            appStateListener = listener
            listener?.let { appStateEventDispatcher.addListener(it) }
            // If initIfEnabledAndWait already set the handler, this does nothing.
            ensureSessionReadiness()
        }
    }

    private fun disableAppFlow() {
        SessionListeners.removeSessionListener(sessionObserver)
        // Unregistered before clearing, so a later enable asks the provider again.
        appStateListener?.let { appStateEventDispatcher.unregisterListener(it) }
        appStateListener = null
        releaseSessionReadiness()
    }

    private fun releaseSessionReadiness() {
        sessionReadinessHandler?.let { apmSessionLazyDataProvider.removeHandler(it) }
        sessionReadinessHandler = null
    }

    /**
     * Non-blocking form of initIfEnabledAndWait that runs the full enable path.
     */
    override fun initIfEnabled() {
        getExecutor().execute {
            startFlowIfEnabled()
        }
    }
}
