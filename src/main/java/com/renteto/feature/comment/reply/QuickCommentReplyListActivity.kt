package com.renteto.feature.comment.reply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.source.SourcePage
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.News

/**
 * The reply list opened from a comment card outside the comment page (feeds, profiles, topics).
 */
class QuickCommentReplyListActivity : CommentReplyListActivity() {

    override fun createFragment(args: Bundle): CommentReplyListFragment = QuickCommentReplyListFragment.newInstance(args)

    override fun fragmentTag(): String = "c"

    companion object {
        @JvmStatic
        @JvmOverloads
        fun launchActivity(
            activity: Activity,
            commentId: String?,
            replyId: String?,
            docId: String?,
            profileId: String?,
            source: SourcePage?,
            needShare: Boolean,
            fromSourcePage: FromSourcePage?,
            channelId: String?,
            channelName: String?,
            news: News? = null
        ) {
            val intent = Intent(activity, QuickCommentReplyListActivity::class.java)
                .putExtra("comment_id", commentId)
                .putExtra("reply_id", replyId)
                .putExtra("doc_id", docId)
                .putExtra("profile_id", profileId)
                .putExtra("action_source", source)
                .putExtra("source_page", source?.value)
                .putExtra("need_share_and_report_item", needShare)
                .putExtra("comment_detail_page_from", fromSourcePage)
                .putExtra("channel_id", channelId)
                .putExtra("channel_name", channelName)
                .putExtra("feed_comment_news", news)
            activity.startActivity(intent)
        }
    }
}
