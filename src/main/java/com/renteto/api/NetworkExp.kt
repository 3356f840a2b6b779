/*
 * Holds process-wide on/off switches for the networking code; for example, NetworkEventListener
 * reads isEnableNewNetworkErrorLog and isFullApiReport. Every flag starts false until its enable
 * method is called on the single shared instance.
 */
package com.renteto.api

class NetworkExp private constructor() {
    /**
     * Each flag is volatile and has a private setter. Writes go only through the enable methods,
     * and reads on network threads see the latest value.
     */
    @Volatile var isEnableNewNetworkErrorLog: Boolean = false
        private set
    @Volatile var isEnableHttp2Host: Boolean = false
        private set
    @Volatile var isImageLoadEventLog: Boolean = false
        private set
    @Volatile var isFullApiReport: Boolean = false
        private set

    fun enableNewNetworkErrorLog(isEnableNewNetworkErrorLog: Boolean) {
        this.isEnableNewNetworkErrorLog = isEnableNewNetworkErrorLog
    }

    fun enableHttp2Host(isEnableHttp2Host: Boolean) {
        this.isEnableHttp2Host = isEnableHttp2Host
    }

    fun enableImageLoadEventLog(isImageLoadEventLog: Boolean) {
        this.isImageLoadEventLog = isImageLoadEventLog
    }

    fun enableFullApiReport(isFullApiReport: Boolean) {
        this.isFullApiReport = isFullApiReport
    }

    companion object {
        @Volatile
        private var sharedInstance: NetworkExp? = null

        /**
         * Double-checked lazy creation; sharedInstance is volatile, so the created instance is
         * visible across threads.
         */
        val instance: NetworkExp
            get() {
                if (sharedInstance == null) {
                    synchronized(this) {
                        if (sharedInstance == null) {
                            sharedInstance = NetworkExp()
                        }
                    }
                }
                return sharedInstance!!
            }
    }
}
