// Stand-in for Amazon Publisher Services' AdError (the APS SDK is not served).
package com.amazon.device.ads

class AdError(val code: ErrorCode, val message: String) {
    enum class ErrorCode { NO_ERROR, NETWORK_ERROR, NETWORK_TIMEOUT, NO_FILL, INTERNAL_ERROR, REQUEST_ERROR }
}
