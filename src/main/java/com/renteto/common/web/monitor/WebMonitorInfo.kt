package com.renteto.common.web.monitor

/**
 * What the article page's monitor script sends for a loaded resource (NBJS sendResource): the
 * page address and domain and its Navigation Timing marks.
 */
class WebMonitorInfo {
    @JvmField var url: String? = null
    @JvmField var domain: String? = null
    @JvmField var navigationTiming: NavigationTiming? = null
}
