package com.renteto.common.trackevent.bean

import com.renteto.common.web.monitor.MonitorReportInfo
import com.renteto.data.News
import com.renteto.feature.newsdetail.bean.PageLoadParams
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView
import java.io.Serializable

/** What the click-doc event reports when the reader leaves an article: the read and the load. */
class ClickDocParams : Serializable {
    @JvmField var doc: News? = null
    @JvmField var articleParams: ArticleParams? = null
    lateinit var contentParams: WebContentParams
    lateinit var webMonitorParams: MonitorReportInfo
    @JvmField var pageLoadParams: PageLoadParams? = null
    @JvmField var loadState: BaseNewsDetailWebView.LoadState? = null
    @JvmField var reason: String? = null
    @JvmField var url: String? = null
    @JvmField var desc: String? = null
    @JvmField var pushReqContext: String? = null
    @JvmField var hybridTemplateVersion: String? = null
    @JvmField var timeElapsed: Long = 0
    @JvmField var durationFromCreate: Long = 0
    @JvmField var jsLoadDuration: Long = 0
    @JvmField var pageLoadDuration: Long = 0
    @JvmField var quickLoadDuration: Long = 0
    @JvmField var apiLoadDuration: Long = 0
    @JvmField var errorCode: Int = 0
    @JvmField var maxScrollHeight: Int = 0
    @JvmField var readProgress: Double = 0.0
    @JvmField var isPageLoadSuccessful: Boolean = false
    @JvmField var isJumpToVideo: Boolean = false
    @JvmField var usingHybrid: Boolean = false
}
