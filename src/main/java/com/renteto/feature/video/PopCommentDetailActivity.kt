package com.renteto.feature.video

import android.content.Intent
import android.os.Bundle
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.reply.CommentReplyListActivity
import com.renteto.feature.comment.trackevent.CommentTrackHelper

/**
 * A comment's replies opened from the pop-up comment list over a video: the same reply list on a
 * dimmed background, sliding down when it closes, as the pop-up list does.
 */
class PopCommentDetailActivity : CommentReplyListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The background is set before super.onCreate, as the pop-up comment list does.
        window.setBackgroundDrawableResource(R.color.black_10_percent)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_down)
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(
            comment: Comment?,
            sourcePage: String?,
            news: News?,
            docId: String?,
            trackerCommonParams: CommentTrackHelper.CommonParams?
        ): Intent {
            return CommentReplyListActivity.buildIntent(comment, sourcePage, news, docId, true, trackerCommonParams)
                .setClass(ParticleApplication.instance, PopCommentDetailActivity::class.java)
        }
    }
}
