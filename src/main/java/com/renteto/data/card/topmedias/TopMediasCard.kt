package com.renteto.data.card.topmedias

import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.card.Card
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedList
import org.json.JSONObject

/** The local medias card ("local_medias"): a title, a subtitle and the accounts it suggests. */
class TopMediasCard : Card(), Serializable {
    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var negativeTags: ArrayList<NewsTag> = ArrayList()

    private val mediaAccounts: LinkedList<MediaAccount> = LinkedList()

    override fun getTitle(): String? = title

    override fun getContentType() = News.ContentType.TOP_MEDIAS

    override fun getChildren(): LinkedList<MediaAccount> = mediaAccounts

    override fun size(): Int = mediaAccounts.size

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): TopMediasCard? {
            if (json == null) return null
            val card = TopMediasCard()
            card.title = json.optString("title", null)
            card.subtitle = json.optString("subtitle", null)
            json.optJSONArray("medias")?.let { medias ->
                for (i in 0 until medias.length()) {
                    val media = medias.optJSONObject(i) ?: continue
                    card.mediaAccounts.add(MediaAccount().apply {
                        id = media.optString("media_id", null)
                        name = media.optString("name", null)
                        icon = media.optString("icon", null)
                        followed = media.optBoolean("followed", false)
                    })
                }
            }
            json.optJSONArray("negative_tags")?.let { tags ->
                for (i in 0 until tags.length()) {
                    tags.optJSONObject(i)?.let { card.negativeTags.add(NewsTag.fromJson(it)) }
                }
            }
            return card
        }
    }
}
