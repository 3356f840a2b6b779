package com.renteto.feature.newsdetail

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.GsonHolder
import com.renteto.feature.newsdetail.bean.PageLoadParams

/**
 * Reports of how an article page loaded, each carrying the page's load params: the white-screen
 * check, and the load of a third-party page the cache server served.
 */
object NewsDetailTracker {
    @JvmStatic
    fun reportWhiteChecker(params: PageLoadParams?) {
        params ?: return
        EventRouter.logEvent(TrackingEvent2.WHITE_CHECKER_REPORT, GsonHolder.toJsonObject(params, false))
    }

    @JvmStatic
    fun reportArticle3rdCache(params: PageLoadParams?) {
        if (params == null || !params.isLoadByCacheServer) return
        EventRouter.logEvent(TrackingEvent2.ARTICLE_3RD_WEB_CACHE_REPORT, GsonHolder.toJsonObject(params, false))
    }
}
