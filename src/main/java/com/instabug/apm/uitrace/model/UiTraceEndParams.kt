/*
 * Immutable values for ending a UI trace: activity, module, refresh rate, elapsed time.
 */
package com.instabug.apm.uitrace.model

internal data class UiTraceEndParams(
    val activityClassName: String,
    val moduleName:String?,
    val refreshRate: Int,
    val elapsedTimeMicro: Long,
)
