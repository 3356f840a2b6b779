/*
 * Records an ad report with a reason and optional description; ts defaults to creation time.
 */
package com.almevia.mes.android.data

data class MesAdReportEvent(
    val ts: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse,
    val reason: String,
    val description: String? = null,
    val mspSdkVersion: String,
)
