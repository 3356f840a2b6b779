package com.renteto.common.trackevent.bean

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import app.source.SourcePage
import java.io.Serializable

@Keep
class ArticleParams : Serializable {
    @JvmField
    var from: String? = null
    @JvmField
    var docid: String? = null
    @JvmField
    var viewType: String? = null
    @JvmField
    var meta: String? = null
    @JvmField
    var ctx: String? = null
    @JvmField
    var pushId: String? = null
    @JvmField
    var pushSrc: String? = null
    @JvmField
    var srcType: Int = 0
    @JvmField
    var srcDocId: String? = null
    @JvmField
    var style: Int = 0
    var imageStyle: Int = 0
    @JvmField
    var dtype: Int = 0
    @JvmField
    var ctype: String? = null
    @JvmField
    var tags: List<String>? = null
    @JvmField
    var channelId: String? = null
    @JvmField
    var channelName: String? = null
    @JvmField
    var actionSrc: SourcePage? = null
    @JvmField
    var subChannelId: String? = null
    @JvmField
    var subChannelName: String? = null
    var postSource: String = ""

    companion object {
        @JvmStatic
        fun fromNews(news: News) = ArticleParams().apply {
            docid = news.docid
            viewType = NewsDetailUtil.getViewType(news, news.viewType)
            meta = news.log_meta
            ctx = news.ctx
            channelId = news.channelId
            channelName = news.channelName
        }
    }
}
