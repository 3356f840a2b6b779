// Stand-in for PubMatic OpenWrap SDK (not served): an error of the SDK, with its code and message.
package com.pubmatic.sdk.common

class POBError(val errorCode: Int, val errorMessage: String) {
    override fun toString(): String = "POBError{errorCode=$errorCode, errorMessage='$errorMessage'}"

    companion object {
        const val NO_ADS_AVAILABLE = 1002
        const val INVALID_CONFIG = 1001
    }
}
