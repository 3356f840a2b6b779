/*
 * Gates the on/off state of Compose span collection and applies it by attaching or detaching a
 * single listener on ComposeEventDispatcher. setComposableSpansEnabled checks APM availability,
 * then APM enabled, then the feature flag, and it logs an error and stops at the first check that
 * fails. If all three pass, it stores the requested state and schedules a reevaluation. State
 * updates and listener attaches run on the injected executor. The listener field is guarded by
 * this instance's lock, so at most one listener is registered at a time, and disabling also calls
 * handler.onDisabled after detaching.
 */
package com.instabug.apm.compose.compose_spans

import com.instabug.apm.compose.ComposeEventDispatcher
import com.instabug.apm.compose.ComposeEventListener
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfiguration
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansHandler
import com.instabug.apm.logger.APMLogger
import com.instabug.library.factory.Factory
import java.util.concurrent.Executor

internal class ComposeSpansController(
    private val apmConfigurations: ApmConfigurationProvider,
    private val executor: Executor,
    private val listenerFactory: Factory<ComposeEventListener>,
    private val configurations: ComposeSpansConfiguration,
    private val handler: ComposeSpansHandler,
) : ComposeSpansToggle {
    /**
     * The one registered listener, or null when none is attached; it is read and written only
     * inside synchronized(this).
     */
    private var listener: ComposeEventListener? = null

    override fun setComposableSpansEnabled(enabled: Boolean) {
        // Branches are tested top to bottom, so only the first failing condition is logged, and
        // the stored state stays unchanged in all three failure cases.
        when {
            !apmConfigurations.isApmFeatureAvailable() -> {
                APMLogger.e(
                    "setComposableSpansEnabled wasn’t called as the performance monitoring product (APM) seems to be " +
                            "disabled for your company on Instabug. Please contact Instabug’s support team from " +
                            "your dashboard for more information.",
                )
            }

            !apmConfigurations.isApmEnabled() -> {
                APMLogger.e(
                    "setComposableSpansEnabled wasn't called as the performance monitoring product (APM) seems to be " +
                            "disabled from your side. Please make sure to enable it first by following the " +
                            "instructions at this link: https://docs.instabug.com/reference/showing-" +
                            "and-manipulating-the-invocation#enable-or-disable-apm",
                )
            }

            !configurations.featureEnabled -> {
                APMLogger.e(
                    "setComposableSpansEnabled wasn’t called as the feature seems to be disabled for your " +
                            "company on Instabug. Please contact Instabug’s support team from " +
                            "your dashboard for more information.",
                )
            }

            else -> saveEnabledState(enabled)
        }
    }

    private fun saveEnabledState(enabled: Boolean) {
        // Stored before scheduling so the queued task sees the new value through
        // configurations.getEnabled().
        configurations.isEnabledState = enabled
        scheduleStateUpdate()
    }

    override fun scheduleStateUpdate() {
        // The task reads configurations.getEnabled() when it runs instead of using the argument,
        // so each queued update acts on whatever state is stored at that time.
        executor.execute {
            if (configurations.getEnabled()) attachListener()
            else {
                detachListener()
                handler.onDisabled()
            }
        }
    }

    /**
     * Skips the disable path entirely; attachListener itself still returns early when getEnabled()
     * is false.
     */
    override fun scheduleListenerAttach() {
        executor.execute { attachListener() }
    }

    private fun attachListener() {
        synchronized(this) {
            // Makes attach idempotent: a call while a listener already exists, or while disabled,
            // creates nothing from the factory.
            if (listener != null || !configurations.getEnabled()) return

            listener = listenerFactory.create().also { listener ->
                ComposeEventDispatcher.addListener(listener)
            }
        }
    }

    /**
     * Does nothing when no listener is attached. Clearing the field lets a later attachListener
     * create a fresh listener from the factory.
     */
    private fun detachListener() = synchronized(this) {
        listener?.let { listener ->
            ComposeEventDispatcher.removeListener(listener)
            this.listener = null
        }
    }
}
