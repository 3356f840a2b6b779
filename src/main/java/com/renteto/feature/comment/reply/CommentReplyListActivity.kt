package com.renteto.feature.comment.reply

import android.content.Intent
import android.os.Bundle
import com.renteto.R
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.infra.ui.BaseToolbarActivity

/**
 * A comment's reply list, opened from the comment list ("show replies" or the comment itself).
 */
open class CommentReplyListActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_reply_list)
        title = getString(R.string.reply_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.comment_reply_list_container, createFragment(intent.extras ?: Bundle()), fragmentTag())
                .commitAllowingStateLoss()
        }
    }

    open fun createFragment(args: Bundle): CommentReplyListFragment = CommentReplyListFragment.newInstance(args)

    open fun fragmentTag(): String = "comment_reply_list"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag(fragmentTag())?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun buildIntent(
            comment: Comment?,
            sourcePage: String?,
            news: News?,
            docId: String?,
            needShare: Boolean,
            trackerCommonParams: CommentTrackHelper.CommonParams?
        ): Intent {
            return Intent(ParticleApplication.instance, CommentReplyListActivity::class.java).apply {
                putExtra("comment", comment)
                putExtra("source_page", sourcePage)
                putExtra("news", news)
                putExtra("doc_id", docId)
                putExtra("need_share_and_report_item", needShare)
                putExtra("tracker_common_params", trackerCommonParams)
            }
        }
    }
}
