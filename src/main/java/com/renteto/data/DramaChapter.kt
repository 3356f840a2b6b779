/*
 * Holds one chapter's number, cover image, video URL and docid; fromJson builds it from an
 * org.json object, and deepCopy makes an independent duplicate.
 */
package com.renteto.data

import org.json.JSONObject
import java.io.Serializable

class DramaChapter: Serializable {
    var chapterId: Int? = null
    var coverImg: String? = null
    var videoUrl: String? = null
    var docId: String? = null

    /**
     * Every field is an immutable Int or String, so copying the references gives a fully
     * independent object.
     */
    fun deepCopy() = DramaChapter().apply {
        chapterId = this@DramaChapter.chapterId
        coverImg = this@DramaChapter.coverImg
        videoUrl = this@DramaChapter.videoUrl
        docId = this@DramaChapter.docId
    }

    companion object {
        fun fromJson(json: JSONObject?): DramaChapter? {
            json ?: return null
            return DramaChapter().apply {
                // opt calls never throw on missing keys, so an absent chapter_id becomes 0 rather
                // than null.
                chapterId = json.optInt("chapter_id")
                coverImg = json.optString("cover_img")
                videoUrl = json.optString("video_url")
                docId = json.optString("docid")
            }
        }
    }
}
