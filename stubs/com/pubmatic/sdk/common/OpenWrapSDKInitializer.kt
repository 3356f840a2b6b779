// Stand-in for PubMatic OpenWrap SDK (not served): the listener of SDK initialization.
package com.pubmatic.sdk.common

object OpenWrapSDKInitializer {
    interface Listener {
        fun onSuccess()

        fun onFailure(error: POBError)
    }
}
