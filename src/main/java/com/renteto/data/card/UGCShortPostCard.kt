/*
 * Models a user-generated short post as a Card that Gson fills from JSON, with snake_case keys
 * mapped onto Kotlin properties through SerializedName. The title comes from postTitle, the
 * content type is fixed to UGC short post, and the source URL is read from the external link info.
 * A SocialProfile for the poster is assembled on demand from the media id, account, icon and
 * followed flag.
 */
package com.renteto.data.card

import com.google.gson.annotations.SerializedName
import com.renteto.data.News
import com.renteto.data.comment.Comment
import com.renteto.data.video.PickedLocation
import com.renteto.data.video.VideoPromptSmallCard
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.videocreator.post.api.Disclaimer
import com.renteto.feature.videocreator.post.api.ExternalLinkInfo
import com.renteto.feature.videocreator.post.api.RepostInfo
import com.renteto.feature.videocreator.post.api.UGCShortPostImage
import java.io.Serializable

data class UGCShortPostCard(
    val image: String? = null,
    val date: String? = null,
    val view: Int = 0,
    @SerializedName("is_author") val isAuthor: Boolean = false,
    @SerializedName("comment_count") val commentCount: Int = 0,
    @SerializedName("media_id") val mediaId: String? = null,
    @SerializedName("post_id") val postId: Int? = null,
    @SerializedName("title") var postTitle: String? = null,
    val docid: String? = null,
    @SerializedName("media_account") var mediaAccount: String? = null,
    @SerializedName("media_icon") var mediaIcon: String? = null,
    @SerializedName("media_desc") val mediaDesc: String? = null,
    var content: String? = null,
    @SerializedName("picked_location") val pickedLocation: PickedLocation? = null,
    @SerializedName("prompt_info") val promptInfo: VideoPromptSmallCard? = null,
    @SerializedName("mp_ugc_images") val imageList: MutableList<UGCShortPostImage> = mutableListOf(),
    @SerializedName("mp_location") val location: String? = null,
    @SerializedName("comments") val commentList: MutableList<Comment> = mutableListOf(),
    @SerializedName("ctx") val context: Ctx? = null,
    @SerializedName("external_link_info") var externalLinkInfo: ExternalLinkInfo? = null,
    private val followed: Int = 0,
    @SerializedName("mp_repost_original_info") var repostInfo: RepostInfo? = null,
    @SerializedName("disclaimers") val disclaimers: List<Disclaimer>? = null,
    @SerializedName("nbid") val handle: String? = null,
    @SerializedName("topic_id") val topic_id: String? = null,
    @SerializedName("topic_title") val topic_title: String? = null
) : Card() {
    // String tags naming how a post came about: a shared link, a repost or a plain post.
    companion object {
        const val SOURCE_LINK_SHARING = "share_link"
        const val SOURCE_REPOST = "repost"
        const val SOURCE_POST = "post"
    }

    override fun getTitle(): String? = postTitle

    // Null when externalLinkInfo is null or carries no url.
    val sourceUrl: String?
        get() = externalLinkInfo?.url

    override fun getContentType(): News.ContentType = News.ContentType.UGC_SHORT_POST

    // Both fields are non-null and the class is Serializable.
    data class Ctx(
        val condition: String,
        val key: String
    ): Serializable

    // Built lazily from the media fields on first access
    var profile: SocialProfile? = null
        get() {
            // Only a followed value of exactly 1 counts as followed, so 0 or 2 both give false.
            // After the first build, later changes to mediaAccount or mediaIcon do not reach the
            // cached profile.
            if (field == null) {
                val profile = SocialProfile(mediaId, mediaAccount, mediaIcon)
                profile.followed = followed == 1
                field = profile
            }
            return field
        }
        // The private setter leaves this getter as the only place that assigns the profile.
        private set
}
