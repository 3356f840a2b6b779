/*
 * Builds a VideoPromptDetail from a Gson JsonObject. The Gson annotation sends this type through
 * VideoPromptDetailDeserializer, which hands the object to fromJsonObj. Each field is set only
 * when its key is present, so absent keys leave the defaults declared below. Lists of News are
 * filled one element at a time, and the prompt_hub object is passed on to
 * VideoPromptDetailRelatedPromptHub.fromJson.
 */
package com.renteto.feature.video.api.bean

import app.util.JsonUtils
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.renteto.data.News
import com.google.gson.annotations.JsonAdapter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

@JsonAdapter(VideoPromptDetailDeserializer::class)
class VideoPromptDetail {
    /**
     * Counters stay 0 and strings stay null when the matching key is missing from the response.
     */
    var code = 0
    var promptId: String? = null
    var hashtag: String? = null
    var title: String? = null
    var description: String? = null
    var coverImageUrl: String? = null
    var iconImageUrls = ArrayList<String>()
    var viewCount = 0
    var videoCount = 0
    var shortPostCount = 0
    var totalContentCount = 0
    var uniqueUserCount = 0
    /**
     * Holds the push time reformatted as MM/dd/yyyy. It is null when the key is absent and an
     * empty string when the key is present but cannot be parsed.
     */
    var dateTime: String? = null
    var videos = LinkedList<News>()
    var posts = LinkedList<News>()
    var relatedPrompt: VideoPromptDetailRelatedPromptHub? = null

    companion object {
        @JvmStatic
        fun fromJsonObj(jsonObject: JsonObject?): VideoPromptDetail {
            // A null input yields an instance with every field at its default instead of failing.
            jsonObject ?: return VideoPromptDetail()
            return VideoPromptDetail().apply {
                jsonObject.get("code")?.asInt?.let {
                    code = it
                }
                jsonObject.get("prompt_id")?.asString?.let {
                    promptId = it
                }
                jsonObject.get("hashtag")?.asString?.let {
                    hashtag = it
                }
                // Unlike the keys above, title and description check for an explicit JSON null, so
                // a null value leaves the field null rather than reaching asString.
                jsonObject.get("title")?.takeUnless { it.isJsonNull }?.asString?.let {
                    title = it
                }
                jsonObject.get("description")?.takeUnless { it.isJsonNull }?.asString?.let {
                    description = it
                }
                jsonObject.get("cover_image_url")?.asString?.let {
                    coverImageUrl = it
                }
                // Elements are appended to the list created with the instance, so each call starts
                // from an empty list.
                if (jsonObject.has("icon_image_urls") && jsonObject["icon_image_urls"] !is JsonNull) {
                    jsonObject["icon_image_urls"]?.asJsonArray?.forEach {
                        iconImageUrls.add(it.asString)
                    }
                }
                jsonObject.get("view_count")?.asInt?.let {
                    viewCount = it
                }
                jsonObject.get("video_count")?.asInt?.let {
                    videoCount = it
                }
                jsonObject.get("short_post_count")?.asInt?.let {
                    shortPostCount = it
                }
                jsonObject.get("total_content_count")?.asInt?.let {
                    totalContentCount = it
                }
                jsonObject.get("unique_user_count")?.asInt?.let{
                    uniqueUserCount = it
                }
                jsonObject.get("push_triggered_local_time")?.asString?.let { pt ->
                    val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    val outputFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    // time starts empty, so a ParseException leaves dateTime as an empty string
                    // instead of null.
                    var time = ""
                    try {
                        val parse = inputFormat.parse(pt)
                        parse?.let { time = outputFormat.format(it) }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    dateTime = time
                }
                if (jsonObject.has("videos") && jsonObject["videos"] !is JsonNull) {
                    jsonObject["videos"]?.asJsonArray?.forEach {
                        // Each array element must be a JSON object; it is converted through
                        // JsonUtils before News.fromJSON reads it.
                        videos.add(News.fromJSON(JsonUtils.toJsonObject(it.asJsonObject)))
                    }
                }
                if (jsonObject.has("short_posts") && jsonObject["short_posts"] !is JsonNull) {
                    jsonObject["short_posts"]?.asJsonArray?.forEach {
                        posts.add(News.fromJSON(JsonUtils.toJsonObject(it.asJsonObject)))
                    }
                }
                if (jsonObject.has("prompt_hub") && jsonObject["prompt_hub"] !is JsonNull) {
                    jsonObject["prompt_hub"]?.asJsonObject?.let {
                        relatedPrompt = VideoPromptDetailRelatedPromptHub.fromJson(it)
                    }
                }
            }
        }
    }
}
