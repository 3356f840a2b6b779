package com.renteto.common.web.monitor

import java.io.Serializable

/**
 * Load timings of an article's WebView for the web monitor event: the page's Navigation Timing
 * marks (ms), paint times, load progress and status, and what the reader did on the page.
 */
class MonitorReportInfo : Serializable {
    @JvmField var docId: String? = null
    @JvmField var url: String? = null
    @JvmField var domain: String? = null
    @JvmField var viewType: String? = null
    @JvmField var source: String? = null
    @JvmField var markUrlStart: Long = 0
    @JvmField var start_load_time: Long = 0
    @JvmField var start_load_time_web: Long = 0
    @JvmField var dns_time: Long = 0
    @JvmField var connect_time: Long = 0
    @JvmField var ttfb: Long = 0
    @JvmField var ttlb: Long = 0
    @JvmField var ttdd: Long = 0
    @JvmField var tthe: Long = 0
    @JvmField var fcp_time: Long = 0
    @JvmField var fp_time: Long = 0
    @JvmField var dom_ready_time: Long = 0
    @JvmField var page_load_time: Long = 0
    @JvmField var progress_time: Long = 0
    @JvmField var user_wait_time: Long = 0
    @JvmField var user_wait_time_old_web: Long = 0
    @JvmField var stay_time: Long = 0
    @JvmField var npx_time: Long = 0
    @JvmField var status_code: Int = 0
    @JvmField var error_code: Int = 0
    @JvmField var load_progress: Double = 0.0
    @JvmField var is_load_success: Boolean = false
    @JvmField var is_load_success_old: Boolean = false
    @JvmField var isWebViewCallbackError: Boolean = false
    @JvmField var isUseCache: Boolean = false
    @JvmField var isReadMore: Boolean = false
    @JvmField var useCacheCnt: Int = 0
    @JvmField var content_staytime: Long = 0
    @JvmField var content_init_height: Float = 0f
    @JvmField var content_quit_height: Int = 0
    @JvmField var max_scroll_height: Int = 0
}
