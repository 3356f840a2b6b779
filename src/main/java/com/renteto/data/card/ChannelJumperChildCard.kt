/*
 * Parses one child item from JSON into text fields, a list of image URLs, an optional image size
 * and a string map of channel context. fromJsonObject also starts a Glide preload of the first
 * image through the application instance, so parsing has that side effect. Any Throwable during
 * parsing is printed and swallowed, which leaves the card partly filled. fromJson returns it
 * anyway. The class is open, so subclasses can override fromJsonObject.
 */
package com.renteto.data.card

import app.glide.GlideRequests
import app.glide.ImageUrlHelper
import com.bumptech.glide.Glide
import com.renteto.ParticleApplication
import com.renteto.data.News
import org.json.JSONObject
import java.io.Serializable
import java.util.HashMap
import java.util.LinkedList

open class ChannelJumperChildCard : Serializable {
    @JvmField
    var type: String? = null
    @JvmField
    var docId: String? = null
    @JvmField
    var source: String? = null
    @JvmField
    var icon: String? = null
    @JvmField
    var content: String? = null
    @JvmField
    var date: String? = null
    /**
     * fromJsonObject appends to this list rather than replacing it, so parsing twice into one
     * instance adds up the URLs.
     */
    @JvmField
    var imageUrls: MutableList<String> = LinkedList<String>()
    @JvmField
    var mImageSize: News.ImageSize? = null
    @JvmField
    var channelContextMap: MutableMap<String, String> = HashMap()

    open fun fromJsonObject(`object`: JSONObject) {
        try {
            type = `object`.optString("type")
            docId = `object`.optString("docid")
            source = `object`.optString("source")
            icon = `object`.optString("icon")
            content = `object`.optString("content")
            date = `object`.optString("date")
            if (`object`.has("image_urls")) {
                val imageUrls = `object`.optJSONArray("image_urls")
                // If image_urls is present but not an array, the count is 0, so the !! below is
                // reached only when the array is non-null.
                val imagesCount = imageUrls?.length() ?: 0
                for (i in 0 until imagesCount) {
                    this.imageUrls.add(imageUrls!!.optString(i))
                }
            }
            // Only the first URL is used, both for the preload and as the key passed to the image
            // size parser.
            var imageUrl: String? = null
            if (!imageUrls.isEmpty()) {
                imageUrl = imageUrls[0]
                // Warm the image cache for the first image
                (Glide.with(ParticleApplication.instance) as GlideRequests).loadFromString(
                    ImageUrlHelper.getImageUrl(12, imageUrls[0])
                ).preload()
            }
            // The size is parsed only when image_sizes is an object and at least one URL exists.
            // ImageSize.fromJson gets the whole object, not just image_sizes.
            if (`object`.has("image_sizes") && `object`.optJSONObject("image_sizes") != null && imageUrl != null) {
                mImageSize = News.ImageSize.fromJson(`object`, imageUrl)
            }
            if (`object`.has("channel_context")) {
                val channelContextJson = `object`.optJSONObject("channel_context")
                if (channelContextJson != null) {
                    // Each value is read with optString, so values that are not strings are stored
                    // in their string form.
                    val keys: Iterator<*> = channelContextJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next() as String
                        val value = channelContextJson.optString(key)
                        channelContextMap[key] = value
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
    companion object {
        @JvmStatic
        fun fromJson(obj: JSONObject?): ChannelJumperChildCard? {
            // Never returns null for non-null input, because errors inside fromJsonObject are
            // caught there.
            if (obj == null) return null
            val card = ChannelJumperChildCard()
            card.fromJsonObject(obj)
            return card
        }
    }
}
