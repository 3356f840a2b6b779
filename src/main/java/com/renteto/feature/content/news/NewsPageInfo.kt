package com.renteto.feature.content.news

import app.source.SourcePage
import com.renteto.data.News
import java.util.UUID

/**
 * What the ads and events of one article page report about it: the document, where it was
 * opened from and how it is shown. One session id for the page's whole life.
 */
class NewsPageInfo(
    val actionSrc: SourcePage?,
    val pushId: String?,
    val viewType: String?,
    news: News,
    val subChannelName: String?,
    /** "article", or "deeplink" for a page a link opened. */
    val adPageSource: String?
) {
    val sessionId: String = UUID.randomUUID().toString()

    var docId: String? = null
        private set
    var channelId: String? = null
        private set
    var channelName: String? = null
        private set
    var mediaId: String? = null
        private set
    var meta: String? = null
        private set
    var mpPostType: String? = null
        private set
    var isMpFullArticle: Boolean = false
        private set
    var url: String? = null
        private set
    /** The document is shown without ads. */
    var noAds: Boolean = false
        private set

    /** The document's ad targeting, with the page source. */
    var customTargetingParams: Map<String, Any?> = emptyMap()
        private set

    init {
        update(news)
    }

    /** Takes the fields of the document again (the detail answer completed it). */
    fun update(news: News) {
        docId = news.docid
        channelId = news.channelId
        channelName = news.channelName
        mediaId = news.mediaInfo?.mediaId
        meta = news.log_meta
        mpPostType = news.mpPostType
        isMpFullArticle = news.mp_full_article
        url = news.url
        noAds = news.noAds
        customTargetingParams = HashMap<String, Any?>(news.customTargetingParams ?: emptyMap()).apply {
            if (adPageSource != null) {
                put("page_source", adPageSource)
            }
        }
    }
}
