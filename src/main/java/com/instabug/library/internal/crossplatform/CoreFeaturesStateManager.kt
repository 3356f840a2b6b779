/*
 * Answers questions about three network trace ID settings, reading them anew from the network
 * interception configuration provider on each call. A caller can get an answer at once, or through
 * a callback run as an IO task. a() builds a full snapshot and pushes it to whatever listener is
 * set at that moment. The listener field is volatile, so a set on one thread is seen by the thread
 * that calls a().
 */
package com.instabug.library.internal.crossplatform

import com.instabug.library.internal.crossplatform.b as FeatureStateChecker
import com.instabug.library.networkinterception.NetworkInterceptionServiceLocator
import com.instabug.library.util.threading.PoolProvider

internal object CoreFeaturesStateManager : FeatureStateChecker {

    @Volatile
    private var featuresStateListener: FeaturesStateListener? = null

    @JvmSynthetic
    fun requestFeatureState(featureType: Int, callback: FeatureStateCallback) {
        // The callback runs on an IO pool thread, not on the caller's thread.
        PoolProvider.postIOTask { deliverFeatureState(callback, featureType) }
    }

    private fun deliverFeatureState(callback: FeatureStateCallback, featureType: Int) {
        callback.invoke(isFeatureEnabledInternal(featureType))
    }

    @JvmSynthetic
    fun isFeatureEnabled(featureType: Int): Boolean =
        isFeatureEnabledInternal(featureType)


    private fun buildCoreFeaturesState(): CoreFeaturesState {
        val configurationProvider = NetworkInterceptionServiceLocator.configurationProvider

        return CoreFeaturesState(
            isW3CExternalTraceIdEnabled = configurationProvider.isW3CNetworkExternalTraceIdEnabled(),
            isAttachingGeneratedHeaderEnabled = configurationProvider.isAttachingGeneratedW3CExternalTraceIdEnabled,
            isAttachingCapturedHeaderEnabled = configurationProvider.isAttachingCapturedW3CExternalTraceIdEnabled
        )
    }

    fun setFeaturesStateListener(listener: FeaturesStateListener?) {
        featuresStateListener = listener
    }

    override fun a() {
        // With no listener set, no snapshot is built.
        featuresStateListener?.invoke(buildCoreFeaturesState())
    }

    /**
     * Feature type 1 is the trace ID itself, 2 is attaching the generated header and 3 is
     * attaching the captured header. Any other value, such as 0 or 4, returns false.
     */
    private fun isFeatureEnabledInternal(featureType: Int): Boolean {

        val configurationProvider = NetworkInterceptionServiceLocator.configurationProvider

        return when (featureType) {
            1 -> configurationProvider.isW3CNetworkExternalTraceIdEnabled()
            2 -> configurationProvider.isAttachingGeneratedW3CExternalTraceIdEnabled
            3 -> configurationProvider.isAttachingCapturedW3CExternalTraceIdEnabled
            else -> false
        }

    }
}
