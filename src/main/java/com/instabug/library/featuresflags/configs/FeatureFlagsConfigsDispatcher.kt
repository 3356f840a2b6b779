package com.instabug.library.featuresflags.configs

import com.instabug.library.internal.servicelocator.Provider
import org.json.JSONObject
import outline.ErrorLogOutline

internal class FeatureFlagsConfigsDispatcher(
    private val configurationHandlerProviders: List<Provider>
) : FeatureFlagsConfigHandler {

    /**
     * Each provider is resolved and invoked separately so one failing handler does not stop the
     * others.
     */
    override fun dispatchFeatures(featuresResponse: JSONObject) {
        configurationHandlerProviders.forEach {
            runCatching {
                // A provider yielding null is skipped.
                val handler = it.invoked() as FeatureFlagsConfigHandler?
                handler?.dispatchFeatures(featuresResponse)
            }.exceptionOrNull()?.let { error ->
                ErrorLogOutline.logError(null, error, error, "IBG-Core", error)
            }
        }
    }
}
