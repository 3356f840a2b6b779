/*
 * Holds one flat, immutable record of timings, identifiers and device state, with clientTs
 * defaulting to the epoch-millisecond time at which the instance is created.
 */
package com.almevia.mes.android.data

/**
 * As a data class, equality compares every field including clientTs, so two otherwise identical
 * events created at different milliseconds are not equal.
 */
data class MesSdkInitEvent(
    val clientTs: Long = System.currentTimeMillis(),
    val org: String,
    val app: String,
    val latency: Int,
    val totalCompleteTime: Int,
    val completeTimeByAdNetwork: Map<String, Int>,
    val mspSdkVersion: String,
    val mspId: String,
    val ifa: String,
    val batteryLevel: Float,
    val batteryStatus: String,
    val fontSize: String,
    val timeZone: String,
    val availableMemoryBytes: Long,
    val isLowPowerMode: Boolean,
    val isLowDataMode: Boolean
)
