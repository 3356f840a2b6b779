/*
 * Holds one inbox message as read from JSON by Gson and is Serializable as a Java object. The
 * `@field:SerializedName` entries map the JSON keys `_id`, `userid`, `docid`, `msgid` and
 * `reply_images` onto differently named properties. All other properties match their JSON keys by
 * name.
 */
package com.renteto.feature.home.tab.inbox.message

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.renteto.feature.videocreator.post.api.UGCShortPostImage

@Keep
data class TempMessage(
    @field:SerializedName("_id")
    val id: String,
    val type: Int,
    val date: String,
    @field:SerializedName("userid")
    val user_id: Long,
    val profile: String,
    val nickname: String,
    val comment_id: String,
    val comment: String,
    val reply_id: String,
    val reply: String,
    val reply_v2: String? = null,
    @field:SerializedName("docid")
    val doc_id: String,
    val is_author: Boolean,
    val is_reply: Int,
    val can_appeal: Int,
    val msg_data: Map<String, Any>,
    val header: String,
    val subject: String,
    val target_type: String,
    val target: String,
    val receive_userid: Long,
    val prompt_id: String,
    val cover: String,
    val ctype: String,
    val liked_reply_id: String,
    @field:SerializedName("msgid")
    val msg_id: String,
    val like: Int,
    val user_id_list: List<Long>,
    val follow: Int,
    val short_post_title: String,
    val image_list: List<UGCShortPostImage>? = null,
    val profile_id: String,
    val href_info: MsgHrefInfo?,
    val policy: Map<String, String>,
    @field:SerializedName("reply_images")
    val replyImages: List<ReplyImage>? = listOf()
) : Serializable
