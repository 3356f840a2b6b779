/*
 * Holds the launch settings for the video stream screen and fills them either from a launching
 * Intent or from a deep-link Uri. initParams reads the extras in a fixed order because later
 * fields fall back on earlier ones. docId and dramaId fall back on the deserialized news, and from
 * falls back on the action source's display name. needRequestInternalContentApi is worked out from
 * pushId and actionSource.
 */
package com.renteto.feature.video.stream

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.source.SourcePage
import com.renteto.data.News
import com.renteto.data.channel.Channel
import java.io.Serializable

class VideoStreamParams : Serializable {

    var docId: String = ""

    var feedCommentId: String? = null

    var isShowComment: Boolean = false

    var pushId: String? = ""

    var actionSource: SourcePage? = null

    var channelName: String? = null

    var channel: Channel? = null

    var subChannel: Channel? = null

    var news: News? = null

    var dramaId: String? = null

    var dramaChapterId: Int? = null

    var from: String? = null

    var pushSrc: String? = null

    var pushStyle: Int = 0

    var isSelfUgcVideo: Boolean = false

    var ugcVideoSource: String? = null

    var needRequestInternalContentApi: Boolean = false

    var isShowBackButton: Boolean = true

    var noCJVAssert: Boolean = false

    var isShowBottomCommentBar: Boolean = true

    fun initParams(intent: Intent) {
        // Read first because docId and dramaId fall back on this object when their own extras are
        // missing.
        news = intent.getSerializableExtra("news") as News?
        docId = intent.getStringExtra("doc_id")
            ?: news?.docId
            ?: docId

        actionSource = SourcePage.fromIntent(intent)
        // If there is no "from" extra and actionSource is null, from ends up null.
        from = intent.getStringExtra("from")
            ?: actionSource?.displayName
        // When no serialized channel is passed, a new one is built from the raw id and name
        // extras, so channel is non-null after this call even if those extras are missing.
        channel = intent.getSerializableExtra("channel") as Channel?
        if (channel == null) {
            channel = Channel(
                intent.getStringExtra("channelid"),
                intent.getStringExtra("channel_name"),
                "category"
            )
        }
        subChannel = intent.getSerializableExtra("sub_channel") as Channel?
        pushSrc = intent.getStringExtra("pushSrc")
        // Overwrites the default "" with null when the extra is absent, and that null counts as
        // empty in the check below.
        pushId = intent.getStringExtra("pushId")
        // Defaults to -1 when absent, not to the field's initial 0.
        pushStyle = intent.getIntExtra("push_style_val", -1)

        // For the reaction channel, comment_id is always taken, even if null. Otherwise
        // feedCommentId changes only when force_comment_id is present.
        if (actionSource == SourcePage.REACTION_CHANNEL) {
            feedCommentId = intent.getStringExtra("comment_id")
        } else if (intent.hasExtra("force_comment_id")) {
            feedCommentId = intent.getStringExtra("force_comment_id")
        }
        isShowComment = intent.getBooleanExtra("launch_comment", false)
        isSelfUgcVideo = intent.getBooleanExtra("self_ugc_video", false)
        ugcVideoSource = intent.getStringExtra("ugc_video_source")
        // With an empty pushId and an INBOX_MESSAGE source this is true, but with a DEEP_LINK
        // source it is false. Any non-empty pushId makes it true whatever the source.
        needRequestInternalContentApi = when {
            TextUtils.isEmpty(pushId) -> SourcePage.INBOX_MESSAGE == actionSource ||
                    SourcePage.VIDEO_MANAGEMENT == actionSource
            else -> true
        }
        noCJVAssert = intent.getBooleanExtra("no_cjv", false)

        // These are read through getSerializable with casts, so a stored value of another type
        // throws ClassCastException here.
        dramaChapterId = intent.extras?.getSerializable("drama_episode_chapt_id") as Int?
        dramaId = intent.extras?.getSerializable("drama_id") as String?
        if (dramaId.isNullOrEmpty()) {
            dramaId = news?.dramaMetadata?.dramaId
        }
    }

    /**
     * Sets only the document id and the source. When the Uri has no doc_id, the existing docId is
     * kept.
     */
    fun initParamsFromDeepLink(uri: Uri) {
        docId = uri.getQueryParameter("doc_id") ?: docId
        actionSource = SourcePage.DEEP_LINK
        from = SourcePage.DEEP_LINK.displayName
    }
}
