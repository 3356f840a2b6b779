/*
 * Gives every ad type a common base that wraps one AdNetworkAdapter supplied by the subclass.
 * Every action, including tracking, hide and report events and destroy, is forwarded unchanged to
 * that adapter.
 */
package com.almevia.msp.api

import com.almevia.msp.adapter.AdNetworkAdapter

abstract class MSPAd(private val adNetworkAdapter: AdNetworkAdapter ) {

    /**
     * Read from the adapter once, at construction; later changes in the adapter are not reflected
     * here.
     */
    val isInvalid: Boolean = adNetworkAdapter.isAdInvalid()
    /**
     * Starts empty and can be changed by any caller holding the ad.
     */
    val adInfo: MutableMap<String, Any> = mutableMapOf()

    internal fun trackLoadAdSuccessEvent(latency: Int, loadFromCache: Boolean) {
        adNetworkAdapter.trackLoadAdSuccessEvent(latency, loadFromCache)
    }
    internal fun trackGetAdSuccessEvent() {
        adNetworkAdapter.trackGetAdSuccessEvent()
    }
    fun destroy() {
        adNetworkAdapter.destroyAd()
    }

    fun getAdNetworkAdapter(): AdNetworkAdapter {
        return adNetworkAdapter
    }

    /**
     * Both screenshots are optional and are passed to the adapter as null when left out.
     */
    fun sendHideAdEvent(reason: String, areaScreenshot: ByteArray? = null, fullScreenshot: ByteArray? = null, ) {
        adNetworkAdapter.sendHideAdEvent(reason,areaScreenshot,fullScreenshot)

    }

    fun sendReportAdEvent(reason: String, description: String? = null,
                          areaScreenshot: ByteArray? = null, fullScreenshot: ByteArray? = null) {
        adNetworkAdapter.sendReportAdEvent(reason, description ,areaScreenshot,fullScreenshot)

    }

}
