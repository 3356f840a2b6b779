/*
 * Delivers crash-sent notifications to the callback held in CommonsLocator. onCrashSent posts an
 * IO pool task that calls dispatchCrashSent and then invokeCallback, which checks the crash
 * configuration flag before calling the user callback. Any exception thrown there is caught and
 * logged rather than propagated.
 */
package com.instabug.commons.metadata

import com.instabug.commons.di.CommonsLocator
import com.instabug.crash.OnCrashSentCallback
import com.instabug.crash.configurations.b as CrashConfigurationProvider
import com.instabug.crash.di.a as CrashesServiceLocator
import com.instabug.crash.models.CrashMetadata
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider

/**
 * Forwards crash sent notifications to the user's [OnCrashSentCallback].
 */
internal object CrashSentNotifier : OnCrashSentCallback {

    /**
     * Resolved through the locator on every access rather than cached.
     */
    private val crashConfigurations: CrashConfigurationProvider
        get() = CrashesServiceLocator.b()

    // Notifies the user callback that a crash was sent.
    fun dispatchCrashSent(crashMetaData: CrashMetadata) {
        invokeCallback(crashMetaData)
    }

    private fun invokeCallback(crashMetaData: CrashMetadata) {
        runCatching {
            val isEnabled = crashConfigurations.g()

            if (!isEnabled) {
                // Because runCatching is inline, this returns from invokeCallback itself, so the
                // callback is skipped when the flag is false.
                return
            }

            // If no callback is registered, nothing is invoked.
            getUserCallback()?.onCrashSent(crashMetaData)
        }.onFailure {
            InstabugSDKLogger.e(
                "IBG-CR",
                "Something went wrong while calling OnCrashSentCallback",
                it
            )
        }
    }


    private fun getUserCallback(): OnCrashSentCallback? {
        return CommonsLocator.userCrashMetadataCallback
    }

    /**
     * Override of [OnCrashSentCallback] method. We override it here to switch SDK dispatch Thread
     */
    override fun onCrashSent(crashMetaData: CrashMetadata) {
        PoolProvider.postIOTask { dispatchCrashSent(crashMetaData) }
    }
}
