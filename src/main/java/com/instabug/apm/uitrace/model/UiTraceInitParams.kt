/*
 * Immutable values for starting a UI trace: id, timings, battery and power-save state,
 * orientation, names, and the user-defined flag.
 */
package com.instabug.apm.uitrace.model

internal data class UiTraceInitParams(
    val traceId: Long,
    val timeStampMicros: Long,
    val startTimeMicro: Long,
    val batteryLevel: Int,
    val isPowerSaveModeEnabled: Boolean?,
    val screenOrientation: String,
    val name: String,
    val screenTitle: String,
    val isUserDefined: Boolean,
)
