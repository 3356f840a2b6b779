/*
 * Keeps in-memory UI traces keyed by runtime trace id and mirrors their cache models to the
 * UiTraceHandler that handlerProvider returns, fetched again on each use. initUiTrace creates or
 * reuses a wrapper and saves its model; updateUiTrace and updateAllUiTraces apply end params,
 * update the saved model and drop the entries. Wrapper lifecycle calls go to
 * uiTraceWrapperHandler. If a provider returns null, the persistence or creation step is skipped.
 */
package com.instabug.apm.uitrace.repo

import com.instabug.apm.cache.model.CacheEntryModel
import com.instabug.apm.di.DependencyProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.uitrace.UiTraceWrapper
import com.instabug.apm.uitrace.handler.UiTraceHandler
import com.instabug.apm.uitrace.handler.UiTraceWrapperHandler
import com.instabug.apm.uitrace.model.UiTraceEndParams
import com.instabug.apm.uitrace.model.UiTraceInitParams
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.util.collections.LimitedLinkedHashmap

internal class UiTraceRepository2(
    private val handlerProvider: DependencyProvider,
    private val uiTraceWrapperFactoryProvider: DependencyProvider,
    private val logger: InternalLogger,
    private val uiTraceWrapperHandler: UiTraceWrapperHandler,
) : UiTraceRepository {

    /**
     * Created on first access with 5 passed as its limit; every method here reads or writes traces
     * only through this map.
     */
    private val uiTracesMap: LimitedLinkedHashmap<String, UiTraceWrapper> by lazy { LimitedLinkedHashmap(5) }

    override fun clearAll() {
        // Notify handler on each ui trace, then clear the map
        uiTracesMap.values.forEach { uiTraceWrapperHandler.stop(it) }
        // The map is cleared only after each wrapper has been stopped, and the handler's saved
        // state is cleared last.
        uiTracesMap.clear()
        (handlerProvider() as UiTraceHandler?)
            ?.clearAll()
    }

    override fun stopAll() {
        // Only each trace's hangs are stopped and emptied; the traces stay in the map, so a later
        // updateUiTrace can still finish them.
        uiTracesMap.values
            .asSequence()
            .map { it.hangs }
            .forEach {
                it.stop()
                it.clear()
            }
        (handlerProvider() as UiTraceHandler?)
            ?.stopAll()
    }

    override fun createUiTrace(runtimeTraceId: String, startTimeMicros: Long): UiTraceWrapper? {
        if (runtimeTraceId.isBlank()) {
            return null
        }
        // A null provider result or a null factory result stores nothing, and an existing entry
        // with the same id is overwritten.
        return (uiTraceWrapperFactoryProvider() as ParameterizedFactory<UiTraceWrapper>?)
            ?.create(startTimeMicros)
            ?.also {
                // Create UiTrace and store it in the map
                uiTracesMap[runtimeTraceId] = it
            }
    }


    override fun getOrCreateUiTrace(runtimeTraceId: String, startTimeMicros: Long): UiTraceWrapper? {
        // An existing trace is returned unchanged, so startTimeMicros matters only when a new
        // trace is created.
        return uiTracesMap[runtimeTraceId] ?: createUiTrace(runtimeTraceId, startTimeMicros)
    }

    /**
     * applies the given params to the stored ui trace, removes it from the map
     * and returns its cache model
     */
    override fun updateUiTrace(runtimeTraceId: String, params: UiTraceEndParams): CacheEntryModel? {
        val uiTrace = uiTracesMap[runtimeTraceId]
        if (uiTrace == null) {
            logger.warning("uiTraceModel is null, can't update")
        }
        return uiTrace?.let {
            // The entry is removed only after applyParams succeeds, so if it throws, the trace
            // stays in the map and null is returned.
            try {
                applyParams(it, params)
                // remove the view trace from the map
                uiTracesMap -= runtimeTraceId
                it.cacheModel
            } catch (throwable: Throwable) {
                logError(throwable)
                null
            }
        }
    }

    override fun updateAllUiTraces(params: UiTraceEndParams) {
        try {
            // If one trace throws, the traces before it are already updated, but the map is not
            // cleared, so every trace stays stored.
            uiTracesMap.values.forEach { applyParams(it, params) }
            uiTracesMap.clear()
        } catch (throwable: Throwable) {
            logError(throwable)
        }
    }

    /**
     * updates the cache models that have no Session ID yet with the given Session ID.
     */
    override fun setSessionId(sessionId: String) {
        try {
            // Only models whose sessionId is still null are stamped and saved again; a model that
            // already has an id keeps it.
            uiTracesMap.values
                .asSequence()
                .map { it.cacheModel }
                .filter { it.sessionId == null }
                .forEach {
                    it.sessionId = sessionId
                    (handlerProvider() as UiTraceHandler?)
                        ?.saveCacheModel(it)
                }
        } catch (throwable: Throwable) {
            logError(throwable)
        }
    }

    override fun initUiTrace(runtimeTraceId: String, initModel: UiTraceInitParams) {
        // initModel.startTimeMicro is used only when a new trace has to be created.
        getOrCreateUiTrace(runtimeTraceId, initModel.startTimeMicro)?.let {
            // Init/Attach runtimeTraceId
            uiTraceWrapperHandler.initialize(it, initModel)
            // Persist the cache model
            (handlerProvider() as UiTraceHandler?)
                ?.saveCacheModel(it.cacheModel)
        }
    }

    private fun applyParams(uiTrace: UiTraceWrapper, params: UiTraceEndParams) {
        // The wrapper is updated first, so the cache model passed to updateCacheModel already
        // carries the end params.
        uiTraceWrapperHandler.update(uiTrace, params)
        // update the cache model through the handler
        (handlerProvider() as UiTraceHandler?)
            ?.updateCacheModel(uiTrace.cacheModel)
    }

    private fun logError(throwable: Throwable) {
        // A null message is logged as an empty string, while the non-fatal report receives the raw
        // message, which may be null.
        logger.error(throwable.message.orEmpty(), throwable)
        IBGDiagnostics.reportNonFatal(throwable, throwable.message)
    }
}
