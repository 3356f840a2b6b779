/*
 * Holds a native video card's author details, play count, duration, location, disclaimers and
 * prompt info, and exposes them through the IVideoCard getters. The static fromJson reads a server
 * object, and toJsonString writes back the base card JSON plus the scalar fields under the same
 * keys. The ctype field changes which keys fill the play count and author name. promptInfo and
 * disclaimers are parsed but not written back, so they are lost on a round trip.
 */
package com.renteto.data.card

import com.renteto.data.News
import com.renteto.data.video.VideoPromptSmallCard
import com.renteto.feature.video.interfaces.IVideoCard
import com.renteto.feature.videocreator.post.api.Disclaimer
import app.util.GsonHolder
import org.json.JSONObject

class VideoNativeCard : Card(), IVideoCard {
    /**
     * Stays 0 on a directly built card, but fromJson sets it to -1 when the key is absent, so
     * callers see two different "unknown" values.
     */
    var duration: Long = 0
    /**
     * Like duration, this is 0 by default but -1 from fromJson when play_cnt is missing.
     */
    var playCnt = 0
    /**
     * Served as the author id through getAuthorId and stored under media_id.
     */
    var id: String? = null
    var name: String? = null
    var authorIcon: String? = null
    var info: String? = null
    var location: String? = null
    var disclaimers: List<Disclaimer> = ArrayList()
    var promptInfo: VideoPromptSmallCard? = null

    override fun getContentType(): News.ContentType {
        return News.ContentType.NATIVE_VIDEO
    }

    override fun getVideoDuration(): Long {
        return duration
    }

    override fun getPlayCount(): Int {
        return playCnt
    }

    override fun getAuthorId(): String? {
        return id
    }

    override fun getAuthorName(): String? {
        return name
    }

    override fun getIcon(): String? {
        return authorIcon
    }

    override fun getAuthorInfo(): String? {
        return info
    }

    /**
     * Starts from the base card JSON and adds the scalar fields under the same keys that fromJson
     * reads.
     */
    override fun toJsonString(): String {
        return toJson()
            .put("duration", duration)
            .put("play_cnt", playCnt)
            .put("media_id", id)
            .put("media_account", name)
            .put("media_icon", authorIcon)
            .put("media_desc", info)
            .put("mp_location", location)
            .toString()
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): VideoNativeCard? {
            if (json == null) {
                return null
            }
            val video = VideoNativeCard()
            // The -1 default lets readers tell a missing duration apart from a real zero.
            video.duration = json.optLong("duration", -1)
            video.playCnt = json.optInt("play_cnt", -1)
            // optString returns an empty string for a missing key, so after fromJson these string
            // fields are empty rather than null.
            video.id = json.optString("media_id")
            video.name = json.optString("media_account")
            video.authorIcon = json.optString("media_icon")
            video.info = json.optString("media_desc")
            video.location = json.optString("mp_location")
            // For short videos the generic keys are overridden, so play count comes from n_play (0
            // if absent) and the author name from source.
            if ("shortvideo" == json.optString("ctype")) {
                video.playCnt = json.optInt("n_play")
                video.name = json.optString("source")
            }
            val promptInfoJson = json.optJSONObject("prompt_info")
            if (promptInfoJson != null) {
                video.promptInfo =
                    GsonHolder.fromJson(
                        VideoPromptSmallCard::class.java,
                        promptInfoJson.toString()
                    )
            }
            val disclaimersJsonList = json.optJSONArray("disclaimers")
            if (disclaimersJsonList != null) {
                // Produces exactly one entry per array index, so the list is as long as the JSON
                // array. When an element cannot be parsed, a placeholder Disclaimer with empty
                // strings takes its place.
                video.disclaimers = (0 until disclaimersJsonList.length()).map {
                    GsonHolder.fromJson(
                        Disclaimer::class.java,
                        disclaimersJsonList.optJSONObject(it).toString()
                    ) ?: Disclaimer("", "", "", null)
                }
            }
            return video
        }
    }
}
