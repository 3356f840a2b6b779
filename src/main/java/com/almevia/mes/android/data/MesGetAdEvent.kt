/*
 * Records one get-ad outcome; unlike MesAdResponseEvent, adResponse here cannot be null and no
 * latency is kept.
 */
package com.almevia.mes.android.data

import com.almevia.mes.protos.ErrorCode

data class MesGetAdEvent(
    val clientTs: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse,
    val errorCode: ErrorCode,
    val errorMessage: String? = null,
    val mspSdkVersion: String,
)
