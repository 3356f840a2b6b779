/*
 * Represents a small trending news card that carries no parsed fields of its own; fromJson only
 * checks that the JSON is non-null.
 */
package com.renteto.data.card

import androidx.annotation.Keep
import com.renteto.data.News
import java.io.Serializable
import org.json.JSONObject

@Keep
class SmallTrendingNewsCard : Card(), Serializable {

    override fun getContentType() = News.ContentType.SMALL_TRENDING_NEWS_CARD

    companion object {
        @JvmStatic
        fun fromJson(news: JSONObject?): SmallTrendingNewsCard? {
            return news?.let { SmallTrendingNewsCard() }
        }
    }
}
