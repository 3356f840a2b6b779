// Stand-in for InMobi's request status (InMobi is not served): why a load failed.
package com.inmobi.ads

class InMobiAdRequestStatus(val statusCode: StatusCode, val message: String) {
    enum class StatusCode { NO_FILL }

    companion object {
        internal val NO_FILL = InMobiAdRequestStatus(StatusCode.NO_FILL, "InMobi SDK is not available")
    }
}
