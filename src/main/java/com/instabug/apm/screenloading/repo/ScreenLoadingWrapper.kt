/*
 * Pairs a UiLoadingMetricHandler with a UI trace id that can be reassigned later.
 */
package com.instabug.apm.screenloading.repo

import com.instabug.apm.handler.uitrace.uiloading.d as UiLoadingMetricHandler

data class ScreenLoadingWrapper(val uiLoadingMetricHandler: UiLoadingMetricHandler, var uiTraceId: Long)
