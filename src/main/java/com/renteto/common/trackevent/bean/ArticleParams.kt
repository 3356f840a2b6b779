package com.renteto.common.trackevent.bean

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import app.source.SourcePage
import java.io.Serializable

@Keep
class ArticleParams : Serializable {
    var from: String? = null
    var docid: String? = null
    var viewType: String? = null
    var meta: String? = null
    var ctx: String? = null
    var pushId: String? = null
    var pushSrc: String? = null
    var srcType: Int = 0
    var srcDocId: String? = null
    var style: Int = 0
    var imageStyle: Int = 0
    var dtype: Int = 0
    var ctype: String? = null
    var tags: List<String>? = null
    var channelId: String? = null
    var channelName: String? = null
    var actionSrc: SourcePage? = null
    var subChannelId: String? = null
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
