/*
 * Models a feed comment card whose plain fields are filled by Gson and whose achievement badges
 * come from a second pass over the same JSON. FeedCommentDeserializer first maps the element with
 * a fresh Gson, then rereads "achievement_badges" with org.json and CertificatedBadge.parse. The
 * author's SocialProfile is built lazily from media_id, nickname, profile and followed the first
 * time it is read.
 */
package com.renteto.data.card

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renteto.data.News
import com.renteto.feature.content.social.bean.CertificatedBadge
import com.renteto.feature.content.social.bean.SocialProfile
import java.lang.reflect.Type
import org.json.JSONObject
import com.google.gson.annotations.SerializedName

class FeedCommentCard : Card() {

    var achievementBadges: ArrayList<CertificatedBadge>? = null

    @SerializedName("comment_id")
    var commentId: String? = null
        private set

    var comment: String? = null
        private set
    var createAt: String? = null
    var dislike = 0
        private set
    var docid: String? = null
        private set
    var downvoted = false
    /**
     * Read only when socialProfile is first built; the value 1 marks the author as followed.
     */
    private var followed = 0
    var images: List<Image>? = null
    var like = 0
    var location: String? = null

    @SerializedName("meta")
    var logmeta: String? = null

    var media_id: String? = null
    var nickname: String? = null
    var ori_doc_info: News? = null
    var profile: String? = null

    @SerializedName("reply_id")
    var replyId: String? = null
        private set

    var reply_n = 0

    var socialProfile: SocialProfile? = null
        get() {
            // Built once and then cached, so later changes to media_id, nickname, profile or
            // followed do not show in an already built profile.
            if (field == null) {
                field = SocialProfile(media_id, nickname, profile).apply {
                    setFollowed(this@FeedCommentCard.followed == 1)
                }
            }
            return field
        }
        private set

    var upvoted = false
    var view: Long = 0

    override fun getTitle(): String {
        return ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.FEED_COMMENT
    }

    class FeedCommentDeserializer : JsonDeserializer<FeedCommentCard> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): FeedCommentCard {
            // A new Gson has none of the app's registered adapters, so this call maps fields by
            // reflection and does not come back into this deserializer.
            val gson = Gson()
            val feedCommentCard = gson.fromJson(json, FeedCommentCard::class.java)

            try {
                val rawJson = JSONObject(json.toString())
                // getJSONArray throws when the key is missing or not an array, and the catch below
                // then leaves achievementBadges as Gson set it. Entries that parse to null are
                // skipped.
                val achievementBadgesJsonArray = rawJson.getJSONArray("achievement_badges")
                val badgeCount = achievementBadgesJsonArray.length()

                feedCommentCard.achievementBadges = ArrayList()

                for (i in 0 until badgeCount) {
                    val jsonObject = achievementBadgesJsonArray.optJSONObject(i)
                    val certificatedBadge = CertificatedBadge.parse(jsonObject)
                    if (certificatedBadge != null) {
                        feedCommentCard.achievementBadges!!.add(certificatedBadge)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return feedCommentCard!!
        }
    }
}
