/*
 * Records one ad load outcome with org, app and latency; both request and response may be null,
 * and filledFromCache defaults to false.
 */
package com.almevia.mes.android.data

import com.almevia.mes.protos.ErrorCode

data class MesLoadAdEvent(
    val clientTs: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest?,
    val adResponse: MesAdResponse?,
    val org: String,
    val app: String,
    val latency: Int,
    val errorCode: ErrorCode,
    val errorMessage: String? = null,
    val filledFromCache: Boolean = false,
    val mspSdkVersion: String
)
