package com.almevia.mes.android.data

/**
 * clientTs defaults to the time this event object is constructed, not when the request was sent.
 */
data class MesAdRequestEvent(
    val clientTs: Long = System.currentTimeMillis(), // The timestamp when the event occurred.
    val adRequest: MesAdRequest,
    val mspSdkVersion: String,
)
