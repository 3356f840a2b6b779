/*
 * Hosts a CommentListInFeedFragment in a panel sized to 80% of the display height, with no
 * external comment bar and share/report enabled. The fragment's count callback updates both the
 * title label and commentCount, which onBackPressed returns as the "comment_count" result extra.
 * Activity results are forwarded to every attached fragment.
 */
package com.renteto.feature.comment


import com.renteto.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ItemIconBinding
import com.renteto.infra.ui.BaseToolbarActivity
import android.view.WindowManager

open class CommunityCommentListActivity : BaseToolbarActivity() {

    private var binding: ItemIconBinding? = null
    private var commentListInFeedFragment: CommentListInFeedFragment? = null
    private var params: CommentListParams? = null
    private var commentCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.black_10_percent)

        binding = ItemIconBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.let { binding ->
            val defaultDisplay = (baseContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            // Example: on a display 2000 px high the panel is 1600 px.
            binding.iconContainer.layoutParams.height = (defaultDisplay.height * 0.8f).toInt()
            // Tapping the divider goes through onBackPressed, so the count result is still set.
            binding.divider.setOnClickListener { onBackPressed() }
        }

        params = CommentListParams().apply { initParams(intent) }
        // Starts from the news item's comment count so a close before any update still returns it.
        commentCount = params?.news?.commentCount ?: 0
        commentListInFeedFragment = CommentListInFeedFragment.newInstance(
            params,
            null,
            true,
            {
                binding?.labelText?.text = resources.getQuantityString(R.plurals.comment_plurals, it, it)
                commentCount = it
            },
            null,
            null
        )
        commentListInFeedFragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, it)
                .commitAllowingStateLoss()
        }
        binding?.iconImage?.setOnClickListener { onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment receives every result regardless of request code, so fragments must filter
        // by code themselves.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("comment_count", commentCount)
        // Set before super.onBackPressed so the result is in place before the activity finishes.
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }
}
