/*
 * Turns a video management list response into a VideoManagementFeed, made of News items plus a
 * more-token. Gson reaches this class through UgcVideoListResultDeserializer, and all parsing
 * happens in the constructor. ugcVideoFeed is null when the response has no documents array.
 */
package com.renteto.feature.videocreator.videomanagement.list

import app.util.GsonHolder
import com.renteto.data.News
import com.renteto.data.video.VideoMetadata
import org.json.JSONObject
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(UgcVideoListResultDeserializer::class)
class UgcVideoListResult(jsonObject: JSONObject) {
    val ugcVideoFeed: VideoManagementFeed? = if (jsonObject.optJSONArray("documents") != null) {
        parseUgcVideoFeeds(jsonObject)
    } else {
        null
    }

    private fun parseUgcVideoFeeds(jsonObject: JSONObject): VideoManagementFeed {
        val videoFeedsArray = jsonObject.optJSONArray("documents")
        val list = ArrayList<News>()
        var lastDocid = ""
        for (i in 0 until videoFeedsArray.length()) {
            // Entries that are not objects, or that News.fromJSONWithoutDocid returns null for,
            // are skipped without error.
            val feedContentJson = videoFeedsArray.optJSONObject(i) ?: continue
            val new: News = News.fromJSONWithoutDocid(feedContentJson) ?: continue
            new.mp_state = feedContentJson.optInt("mp_state")
            new.post_id = feedContentJson.optString("post_id")
            // lastDocid ends as the docid of the last parsed item that has one, or stays empty if
            // none do, and is then written onto the more-token.
            if (new.docid != null) {
                lastDocid = new.docId
            }
            // Super-fresh videos take their cover and video file from the default CDN URL fields.
            if (new.cType.equals("super_fresh_video")) {
                new.image = feedContentJson.optString("default_thumbnail_cdn_url")
                new.videoFile = feedContentJson.optString("default_video_cdn_url")
            }
            val videoMetadataJson = feedContentJson.optJSONObject("video_metadata")
            // The video_metadata object is turned back into text and mapped to VideoMetadata
            // through Gson.
            if (videoMetadataJson != null) {
                new.videoMetadata = GsonHolder.fromJson(
                    VideoMetadata::class.java, videoMetadataJson.toString()
                )
            }

            list.add(new)
        }
        val more = VideoManagementMoreToken.parse(jsonObject)
        more.last_docid = lastDocid

        return VideoManagementFeed(list, more)
    }
}
