/*
 * Hands the ids in a readiness map to the handler on the executor and blocks until it returns;
 * each returned id has its flag's b() called, and a() reports whether any returned list was ever
 * non-empty.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appflow.handler.c as AppFlowHandler
import com.instabug.apm.common.concurrent.ExecutorErrorLogger
import com.instabug.apm.v3_session_data_readiness.b as SessionDataReadinessObserver
import com.instabug.apm.v3_session_data_readiness.f as SessionReadinessFlag
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

internal class AppFlowDataReadinessHandler internal constructor(
    private val executor: ExecutorService,
    private val handler: AppFlowHandler
) : SessionDataReadinessObserver {

    private var sessionReady: Boolean = false

    override fun a(): Boolean {
        return sessionReady
    }

    override fun a(readiness: MutableMap<Any?, Any?>) {
        // A failure in submitting, in the task or in get() is reported instead of thrown.
        runCatching {
            executor.submit(Callable {
                val successfulTransfers = handler.a(readiness.keys.toMutableList())
                if (successfulTransfers != null) {
                    // Once set, the flag is never cleared here, and a null or empty result leaves
                    // it unchanged.
                    if (successfulTransfers.isNotEmpty()) sessionReady = true
                    successfulTransfers.forEach { id -> (readiness[id] as SessionReadinessFlag?)?.b() }
                }
            }).get()
        }.onFailure {
            ExecutorErrorLogger.report(it)
        }
    }
}
