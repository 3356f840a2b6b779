/*
 * Shows the parent comment list in a panel 60% of the display height, with gesture detection off
 * and action bar setup doing nothing. Each comment update reads the total from the shared
 * ContentCommentModel for the news docid, clamps it at zero and shows it in the label. Back
 * returns that count as "comment_count" and closes with a slide-down animation.
 */
package com.renteto.feature.comment


import com.renteto.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.binding.FrameTextBinding
import com.renteto.data.News
import com.renteto.data.comment.Comment
import com.renteto.feature.content.model.ContentCommentModel

class PopCommentListActivity : CommentListActivity() {

    private val binding by lazy { FrameTextBinding.inflate(layoutInflater) }
    private var totalCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.black_10_percent)
        // Set before super.onCreate so the parent's setup already sees it disabled.
        needGestureDetector = false
        super.onCreate(savedInstanceState)

        val defaultDisplay = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        binding.container.layoutParams.height = (defaultDisplay.height * 0.6f).toInt()
        binding.divider.setOnClickListener { onBackPressed() }
        binding.icon.setOnClickListener { onBackPressed() }
    }

    override fun setupActionBar() {
    }

    override val contentView: View
        get() = binding.root

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("comment_count", totalCount)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
        // Called after super.onBackPressed so it replaces the exit transition with a slide down.
        overridePendingTransition(0, R.anim.slide_out_down)
    }

    override fun onCommentUpdate(comments: List<Comment>, more: String?) {
        // Requires params to be set by the time updates arrive; the count comes from the model
        // instance for this docid, not from the comments passed in.
        val totalCount = ContentCommentModel.getInstance(params!!.news.docid).totalCount
        // A negative total such as -1 is shown and returned as 0.
        this.totalCount = totalCount.coerceAtLeast(0)
        binding.label.text = resources.getQuantityString(R.plurals.comment_plurals, this.totalCount, this.totalCount)
    }

    companion object {
        fun getLaunchIntent(context: Context?, news: News?): Intent {
            val intent = Intent(context, PopCommentListActivity::class.java)
            intent.putExtra("news", news)
            return intent
        }
    }
}
