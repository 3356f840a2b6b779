/*
 * Parses a local video card from JSON in one static pass. It reads documents, a flat author list,
 * and author tabs that each carry their own document list, plus a flag for jumping to the video
 * tab. AuthorInfo.fromJson is shared by the author list and the tabs, so both read the same name,
 * media id, icon and followed fields.
 */
package com.renteto.data.card

import com.renteto.data.News

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONObject

class LocalVideoCard : Card() {

    var documents = ArrayList<News>()

    var authors = ArrayList<AuthorInfo>()

    var authorTabs = ArrayList<AuthorInfo>()

    var jumpVideoTab: Boolean = false

    override fun getContentType(): News.ContentType {
        return News.ContentType.LOCAL_VIDEO_CARD
    }

     /**
      * Author entry used both in the flat list and in tabs. Its documents stay null unless it was
      * built from a tab that has a documents array.
      */
     open class AuthorInfo : Serializable{
        var name: String? = null

        /**
         * fromJson always assigns this, falling back to an empty string when media_id is absent,
         * so reading it after that factory does not throw.
         */
        lateinit var id: String

        var icon: String? = null

        var documents: ArrayList<News>? = null

        var followed: Boolean = false

        companion object {
            fun fromJson(obj: JSONObject): AuthorInfo {
                val authorInfo = AuthorInfo()
                authorInfo.name = obj.optString("name")
                authorInfo.id = obj.optString("media_id", "")
                authorInfo.icon = obj.optString("icon")
                // Only the integer 1 counts as followed; 0, a missing key or any other number
                // gives false.
                authorInfo.followed = obj.optInt("followed", 0) == 1
                return authorInfo
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): Card? {
            if (json == null) {
                return null
            }
            val localVideoCard = LocalVideoCard()
            json.optJSONArray("documents")?.let { docsJson ->
                for (i in 0..docsJson.length()) {
                    val doc = News.fromJSON(docsJson.optJSONObject(i))
                    if (doc != null) {
                        localVideoCard.documents.add(doc)
                    }
                }
            }
            // Authors keep the array's order, and non-object entries are skipped.
            json.optJSONArray("video_author_list")?.let { authorJson ->
                for (i in 0..authorJson.length()) {
                    val author = authorJson.optJSONObject(i)
                    if (author != null) {
                        localVideoCard.authors.add(AuthorInfo.fromJson(author))
                    }
                }
            }
            json.optJSONArray("video_author_tags")?.let { authorJson ->
                for (i in 0..authorJson.length()) {
                    val tab = authorJson.optJSONObject(i)
                    if (tab != null) {
                        // A tab without a video_author_info object is dropped entirely, even if it
                        // has documents.
                        val info = tab.optJSONObject("video_author_info")
                        if (info != null) {
                            val authorInfo = AuthorInfo.fromJson(info)
                            val authorDoc = tab.optJSONArray("documents")
                            // An absent documents array leaves the author's documents null, while
                            // an empty array yields an empty list, so callers can tell the two
                            // cases apart.
                            if (authorDoc != null) {
                                authorInfo.documents = ArrayList()
                                for (j in 0..authorDoc.length()) {
                                    val doc = News.fromJSON(authorDoc.optJSONObject(j))
                                    if (doc != null) {
                                        authorInfo.documents?.add(doc)
                                    }
                                }
                            }
                            localVideoCard.authorTabs.add(authorInfo)
                        }
                    }
                }
            }
            // Same convention as followed: only the value 1 turns the flag on.
            localVideoCard.jumpVideoTab = json.optInt("jump_videos_tab", 0) == 1
            return localVideoCard
        }
    }
}
