/*
 * Records an ad being hidden with its reason; ts defaults to creation time.
 */
package com.almevia.mes.android.data

data class MesAdHideEvent(
    val ts: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse,
    val reason: String,
    val mspSdkVersion: String,
)
