/*
 * Records one ad response outcome; adResponse may be null, and clientTs defaults to the wall-clock
 * time in milliseconds at construction.
 */
package com.almevia.mes.android.data

import com.almevia.mes.protos.ErrorCode

data class MesAdResponseEvent(
    val clientTs: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse?,
    val latency: Int,
    val errorCode: ErrorCode,
    val errorMessage: String? = null,
    val mspSdkVersion: String
)
