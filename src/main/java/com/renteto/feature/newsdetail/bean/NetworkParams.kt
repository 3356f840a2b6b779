/*
 * Records the network state for a page load: type and connectivity are read synchronously at
 * construction, a second connectivity answer arrives later from a background check, and the
 * error-code fields are filled in by failure recorders elsewhere.
 */
package com.renteto.feature.newsdetail.bean

import app.util.NetworkUtil

class NetworkParams {
    var requestUrl: String? = null
    var networkType: String
    var isNetConnected: Boolean
    /**
     * Volatile because the checking thread writes this and other threads read it; it stays null
     * until the check calls back.
     */
    @Volatile
    var isNetConnected2: Boolean? = null
    var clientErrorCode: Int? = null
    var httpErrorCode: Int? = null
    var apiErrorCode: Int? = null
    var cachedClientErrorCode: Int? = null
    var cachedHttpErrorCode: Int? = null

    init {
        networkType = NetworkUtil.getNetworkType()
        isNetConnected = NetworkUtil.isConnected()
        // Connectivity is re-checked on a background thread; the result lands in isNetConnected2
        Thread {
            NetworkUtil.checkNetwork(object : NetworkUtil.NetworkCheckListener {
                override fun onSuccess() {
                    isNetConnected2 = true
                }

                override fun onFailure(message: String?) {
                    isNetConnected2 = false
                }
            })
        }.start()
    }
}
