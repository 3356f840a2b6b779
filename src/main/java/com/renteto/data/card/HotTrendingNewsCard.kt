package com.renteto.data.card

import com.renteto.data.News
import java.io.Serializable
import java.util.LinkedList
import org.json.JSONObject

/** The hot trending card: the top stories of the moment, each a HotTrendingNewsItemCard. */
class HotTrendingNewsCard : Card(), Serializable {
    var newsList: LinkedList<HotTrendingNewsItemCard> = LinkedList()

    override fun getContentType() = News.ContentType.HOT_TRENDING_NEWS_CARD

    override fun getChildren(): LinkedList<HotTrendingNewsItemCard> = newsList

    override fun size(): Int = newsList.size

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): HotTrendingNewsCard? {
            if (json == null) return null
            val card = HotTrendingNewsCard()
            val documents = json.optJSONArray("documents") ?: return card
            for (i in 0 until documents.length()) {
                HotTrendingNewsItemCard.fromJson(documents.optJSONObject(i))?.let { card.newsList.add(it) }
            }
            return card
        }
    }
}
