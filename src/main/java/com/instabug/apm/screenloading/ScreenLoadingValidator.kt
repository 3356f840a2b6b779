/*
 * Checks whether screen loading APIs may run by testing five configuration checks in a fixed
 * order. The first failing check picks an error text, made of the API name followed by a fixed
 * suffix. That text is logged and the call is reported unavailable, while passing all five checks
 * reports the call available.
 */
package com.instabug.apm.screenloading

import com.instabug.apm.configuration.c as ApmConfigurationProvider
import com.instabug.apm.configuration.l as ApiAvailabilityChecker
import com.instabug.apm.logger.internal.a as InternalLogger

internal class ScreenLoadingValidator(
    private val configurationProvider: ApmConfigurationProvider,
    private val logger: InternalLogger
) : ApiAvailabilityChecker {
    override fun a(apiName: String): Boolean {
        // Order matters: only the first false check is reported, so if the first two checks both
        // fail, the FEATURE_NOT_ENABLED text is the one logged.
        val invalidMessage = when {
            !configurationProvider.d0() -> {
                "$apiName$FEATURE_NOT_ENABLED"
            }
            !configurationProvider.c0() -> {
                "$apiName$APM_DISABLED"
            }
            !configurationProvider.f() -> {
                "$apiName$AUTO_UI_TRACES_DISABLED"
            }
            !configurationProvider.P() -> {
                "$apiName$FEATURE_DISABLED_IN_DASHBOARD"
            }
            !configurationProvider.N() -> {
                "$apiName$SCREEN_LOADING_DISABLED"
            }
            else -> null
        }
        // logError always returns false, never null, so the elvis default of true applies only
        // when no check failed.
        return invalidMessage?.let { logError(it) } ?: true
    }

    private fun logError(message: String): Boolean {
        logger.e(message)
        return false
    }

    companion object {
        private const val FEATURE_NOT_ENABLED =
            " wasn\u2019t called as the feature seems to be disabled for your company on Examplesoft. Please contact Examplesoft\u2019s support team from your dashboard for more information."
        private const val APM_DISABLED =
            " wasn't called. Please make sure to enable APM first by following the instructions at this link: https://docs.examplesoft.example/reference#enable-or-disable-apm"
        private const val AUTO_UI_TRACES_DISABLED =
            " wasn't called. Please make sure to enable Auto UI Traces first by following the instructions at this link: https://docs.examplesoft.example/reference/enable-or-disable-auto-ui-trace"
        /**
         * This reuses the FEATURE_NOT_ENABLED text, so the first and fourth checks log identical
         * messages.
         */
        private const val FEATURE_DISABLED_IN_DASHBOARD = FEATURE_NOT_ENABLED
        private const val SCREEN_LOADING_DISABLED =
            " wasn't called. Please make sure to enable Screen Loading first by following the instructions at this link: https://docs.examplesoft.example/reference/enable-or-disable-screen-loading"
    }
}
