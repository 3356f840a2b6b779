/*
 * Passes one features response to every handler obtained from the given providers, in list order.
 * Each provider runs in its own runCatching, so one that fails, or yields an object of another
 * type, is reported and logged without stopping the rest.
 */
package com.instabug.library.featuresflags.configs

import com.instabug.library.core.InstabugCore
import com.instabug.library.featuresflags.configs.b as FeatureFlagsConfigHandler
import com.instabug.library.internal.servicelocator.Provider
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.constructErrorMessage
import org.json.JSONObject

internal class FeatureFlagsConfigsDispatcher(
    private val configurationHandlerProviders: List<Provider<*>>
) : FeatureFlagsConfigHandler {

    override fun a(featuresResponse: JSONObject) {
        configurationHandlerProviders.forEach {
            runCatching {
                // A null result is skipped without error.
                val handler = it.invoked() as FeatureFlagsConfigHandler?
                handler?.a(featuresResponse)
            }.exceptionOrNull()?.let { error ->
                val message = constructErrorMessage(null, error)
                InstabugCore.reportError(error, message)
                InstabugSDKLogger.e("IBG-Core", message, error)
            }
        }
    }
}
