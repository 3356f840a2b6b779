package com.renteto.data.card

import com.renteto.R
import com.renteto.data.News
import java.io.Serializable
import org.json.JSONObject

/**
 * One story of the hot trending list: its rank label, its title and image, and either the article
 * it opens or, for an event, the link the router opens.
 */
class HotTrendingNewsItemCard : Card(), Serializable {
    var docId: String? = null
    @JvmField var title: String? = null
    var imageUrl: String? = null
    var labelTxt: String? = null
    var labelColor: String? = null
    var is_event: Boolean = false
    var newsUrl: String? = null
    var news: News = News()

    override fun getTitle(): String? = title

    override fun getContentType() = News.ContentType.HOT_TRENDING_NEWS_ITEM

    companion object {
        /** The rank numbers' colours: first, second, third and the rest. */
        @JvmField
        val NUM_COLOR = intArrayOf(R.color.hot_trending_num_1, R.color.hot_trending_num_2, R.color.hot_trending_num_3)

        @JvmStatic
        fun fromJson(json: JSONObject?): HotTrendingNewsItemCard? {
            if (json == null) return null
            return HotTrendingNewsItemCard().apply {
                docId = json.optString("docid", null)
                title = json.optString("title", null)
                imageUrl = json.optString("image", null)
                labelTxt = json.optString("label", null)
                labelColor = json.optString("label_color", null)
                is_event = json.optBoolean("is_event", false)
                newsUrl = json.optString("url", null)
                news.docid = docId
                news.title = title
                news.image = imageUrl
                news.url = newsUrl
                news.log_meta = json.optString("meta", null)
            }
        }
    }
}
