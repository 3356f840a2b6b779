/*
 * Builds a card holding an ordered list of video onboarding slides, parsed with Gson from the
 * documents array of a JSON object. The static fromJson creates an empty card and fills it through
 * fromJsonObject.
 */
package com.renteto.data.card

import annotations.DataModel
import com.renteto.data.News
import com.renteto.data.video.VideoSlideInfo
import app.util.GsonHolder
import org.json.JSONObject
import java.io.Serializable
import java.util.LinkedList

@DataModel
class VideoOnBoardingSlidesCard : Card(),
    Serializable {
    /**
     * Holds slides in the same order as the JSON array, minus any entries that were skipped.
     */
    var documents = LinkedList<VideoSlideInfo>()

    /**
     * Appends to the existing list rather than replacing it, so calling this twice on one card
     * duplicates every slide.
     */
    fun fromJsonObject(json: JSONObject) {
        val docsArr = json.optJSONArray("documents")
        if (docsArr != null) {
            // Elements that are not JSON objects, or that Gson fails to parse, are dropped quietly
            // instead of failing the whole card.
            for (i in 0 until docsArr.length()) {
                val slideObj = docsArr.optJSONObject(i)
                if (slideObj != null) {
                    val slide =
                        GsonHolder.fromJson(
                            VideoSlideInfo::class.java,
                            slideObj.toString()
                        )
                    if (slide != null) documents.add(slide)
                }
            }
        }
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.VIDEO_ON_BOARDING_SLIDES
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): VideoOnBoardingSlidesCard? {
            if (json == null) {
                return null
            }
            val card = VideoOnBoardingSlidesCard()
            card.fromJsonObject(json)
            return card
        }
    }
}
