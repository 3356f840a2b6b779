/*
 * Exposes static entry points that pass feature-availability checks, screen-loading end and report
 * calls, and UI trace starts straight to the APM implementation from the service locator, adding
 * no logic of their own.
 */
package com.instabug.apm

import com.instabug.apm.configuration.tasks.FeatureAvailabilityCallback
import com.instabug.apm.di.ApmServiceLocator

/*
* Internal APM entry points for the cross-platform (CP) APIs.
* */
object InternalAPM {

    /**
     * Resolved on the first call to any entry point and reused afterwards, so the locator is not
     * touched when the object loads.
     */
    private val apmImplementation by lazy {
        ApmServiceLocator.getApmImplementation()
    }

    @JvmStatic
    fun _isFeatureEnabledCP(feature: String, apiName: String, callback: FeatureAvailabilityCallback) {
        apmImplementation.isFeatureEnabled(feature, apiName, callback)
    }

    @JvmStatic
    fun _isFeatureEnabledCP(feature: String, apiName: String): Boolean = apmImplementation.isFeatureEnabled(feature, apiName)

    @JvmStatic
    fun _endScreenLoadingCP(timeStampMicro: Long, uiTraceId: Long) {
        apmImplementation.endScreenLoading(timeStampMicro, uiTraceId)
    }

    @JvmStatic
    fun _reportScreenLoadingCP(startTimeStampMicro: Long, durationMicro: Long, uiTraceId: Long) {
        apmImplementation.reportScreenLoading(startTimeStampMicro, durationMicro, uiTraceId)
    }

    @JvmStatic
    fun _startUiTraceCP(screenName: String, microTimeStamp: Long, traceId: Long) {
        apmImplementation.startUiTrace(screenName, microTimeStamp, traceId)
    }
}
