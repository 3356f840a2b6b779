/*
 * Supplies the network interception configuration objects: one provider, built lazily on first
 * access from the core preferences factory, and handlers that each wrap that shared provider
 * together with CoreFeaturesStateManager.
 */
package com.instabug.library.networkinterception

import com.instabug.library.featuresflags.configs.FeatureFlagsConfigHandler
import com.instabug.library.internal.crossplatform.CoreFeaturesStateManager
import com.instabug.library.internal.sharedpreferences.corePrefFactory
import com.instabug.library.networkinterception.config.IBGNetworkInterceptionConfigurationProvider
import com.instabug.library.networkinterception.config.NetworkInterceptionConfigHandler
import com.instabug.library.networkinterception.config.PreferencesConfigurationProvider

object NetworkInterceptionServiceLocator {
    @JvmStatic
    val configurationProvider: IBGNetworkInterceptionConfigurationProvider by lazy {
        PreferencesConfigurationProvider(corePrefFactory())
    }

    @JvmStatic
    fun configurationHandler(): FeatureFlagsConfigHandler {
        // Builds a new handler on every call, yet all handlers read and write through the same
        // configurationProvider instance.
        return NetworkInterceptionConfigHandler(
            configurationProvider,
            CoreFeaturesStateManager
        )
    }
}
