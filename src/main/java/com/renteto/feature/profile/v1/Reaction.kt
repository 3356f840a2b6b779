/*
 * Builds a serializable reaction record from one JSON object. Every scalar is read with an
 * org.json opt getter, so a missing key yields an empty string, false, 0 or 0L instead of
 * throwing. The nested "doc" object goes through News.fromJSON, and each "comment_images" entry is
 * decoded by Gson with the CommentImage deserializer registered.
 */
package com.renteto.feature.profile.v1

import com.google.gson.GsonBuilder
import com.renteto.data.News
import com.renteto.data.comment.CommentImage
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList

class Reaction : Serializable {
    var reactionType: String
    /**
     * Filled from the JSON key "docID"; the property name differs in case.
     */
    var docid: String
    var comment: String
    var createTime: String
    var comment_id: String
    var comment_upvoted: Boolean
    var comment_downvoted: Boolean
    var reply_id: String
    var reply_n: Int
    var like: Int
    var emoji_id: String
    var view: Long
    /**
     * Whatever News.fromJSON returns for the "doc" object, including when that key is absent.
     */
    var doc: News?
    var commentImages: ArrayList<CommentImage>? = null

    constructor(json: JSONObject) {
        var reactionType = json.optString("reactionType")
        this.reactionType = reactionType
        // The local reactionType is reused as a scratch holder for each string field; only its
        // first value is the reaction type.
        reactionType = json.optString("docID")
        this.docid = reactionType
        reactionType = json.optString("comment")
        this.comment = reactionType
        reactionType = json.optString("createTime")
        this.createTime = reactionType
        reactionType = json.optString("comment_id")
        this.comment_id = reactionType
        this.comment_upvoted = json.optBoolean("comment_upvoted")
        this.comment_downvoted = json.optBoolean("comment_downvoted")
        reactionType = json.optString("reply_id")
        this.reply_id = reactionType
        this.reply_n = json.optInt("reply_n")
        this.like = json.optInt("like")
        reactionType = json.optString("emoji_id")
        this.emoji_id = reactionType
        // An explicit 0L default, so a missing or non-numeric "view" counts as zero views.
        this.view = json.optLong("view", 0L)
        this.doc = News.fromJSON(json.optJSONObject("doc"))
        val array = json.optJSONArray("comment_images")
        if (array != null) {
            var i: Int
            var size: Int = 0
            var list = ArrayList<CommentImage>()
            this.commentImages = list
            i = 0
            size = array.length()
            while (i < size) {
                var comment = array.optJSONObject(i)
                // Registering CommentImageDeserializer makes Gson decode each entry through that
                // deserializer rather than by field reflection.
                var gsonBuilder = GsonBuilder()
                var typeAdapter = CommentImage.CommentImageDeserializer()
                gsonBuilder.registerTypeAdapter(CommentImage::class.java, typeAdapter)
                var gson = gsonBuilder.create()
                // Each element is serialized back to JSON text because Gson parses strings here,
                // not org.json objects.
                var string = comment.toString()
                var obj = gson.fromJson(string, CommentImage::class.java)
                list.add(obj)
                i = i + 1
            }
        }
    }
}
