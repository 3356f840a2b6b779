/*
 * Hosts the comment list fragment for one piece of content, built from intent extras into
 * CommentListParams, and keeps the toolbar title in step with the comment count. Leaving by back
 * press or by a rightward swipe goes through quit(). That call either opens the news detail screen
 * (for push, pull or comment-feed sources) or returns up to three non-hot comments and the total
 * count as the activity result. Visible time is summed between onResume and onPause and logged
 * when quitting, and the shared comment model for the document is dropped at that point.
 */
package com.renteto.feature.comment

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.FrameLinearPairBinding
import com.renteto.R
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.popup.LocationPrivacyPopupView
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.content.ContentGestureDetector
import com.renteto.feature.content.model.ContentCommentModel
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.infra.ui.BaseToolbarActivity
import events.EventLogger
import app.util.PreferenceStore
import app.source.SourcePage

open class CommentListActivity : BaseToolbarActivity(), ContentCommentModel.CommentCallback {
    /**
     * Set in onCreate, either to a newly added fragment or to the one the fragment manager
     * restored by tag after recreation.
     */
    private var fragment2: CommentListFragment? = null
    private val binding: FrameLinearPairBinding by lazy { FrameLinearPairBinding.inflate(layoutInflater) }

    // read time
    private var readTime = 0L
    /**
     * readTime holds finished visible spans and readStart marks the start of the current one.
     * Example: visible 5 s, paused, then visible 3 s and quit gives 5000 + 3000 = 8000 ms.
     */
    private var readStart: Long = 0

    /**
     * Created lazily on the first touch event, and only while needGestureDetector is true.
     */
    private var detector: ContentGestureDetector? = null

    @JvmField
    protected var params: CommentListParams? = null

    /**
     * Subclasses can set this to false to turn off swipe-right-to-quit.
     */
    @JvmField
    protected var needGestureDetector: Boolean = true

    init {
        pageName = PAGE_ID
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        // initParams fails only when there is no intent. Returning right after finish keeps the
        // later steps from reading a null params.
        if (!initParams()) {
            finish()
            return
        }
        setupActionBar()
        // An extra of 0 means no notification to clear. Otherwise the notification that opened
        // this screen is cancelled.
        val notifyId = intent.getIntExtra("notifyId", 0)
        if (notifyId != 0) {
            (this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(notifyId)
        }
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by tag rather than added again, which would create a duplicate.
        if (savedInstanceState == null) {
            fragment2 = CommentListFragment.newInstance(params, true)
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame_layout, fragment2!!, FRAGMENT_COMMENT_LIST_TAG)
                .commitAllowingStateLoss()
        } else {
            val f = supportFragmentManager.findFragmentByTag(FRAGMENT_COMMENT_LIST_TAG)
            if (f is CommentListFragment) {
                fragment2 = f
            } else {
                finish()
            }
        }

        // privacy tip
        if (PreferenceStore.getBoolean("is_first_reminder_location_privacy", true)) {
            LocationPrivacyPopupView.showPopup(this, null)
            PreferenceStore.putBoolean("is_first_reminder_location_privacy", false)
        }
    }

    private fun initParams(): Boolean {
        val intent = intent ?: return false
        params = CommentListParams().apply {
            initParams(intent)
        }
        return true
    }

    open val contentView: View
        get() = binding.root

    /**
     * Forwards results to every fragment in the manager, not only the list fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        readStart = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        readTime += System.currentTimeMillis() - readStart
    }

    /**
     * The back press goes entirely through quit(), which calls super.onBackPressed itself only on
     * the result-returning path.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        quit()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The event is dispatched normally first. The detector only observes it and never changes
        // the returned value.
        val ret = super.dispatchTouchEvent(ev)
        if (needGestureDetector) {
            if (detector == null) {
                detector = ContentGestureDetector(
                    this,
                    object : ContentGestureDetector.Callback() {
                        override fun onScrollLeft() {}

                        override fun onScrollRight() {
                            quit()
                        }
                    })
            }
            detector!!.onTouchEvent(ev)
        }
        return ret
    }

    fun quit() {
        if (params!!.actionSrc == SourcePage.PUSH.sourceValue
            || params!!.actionSrc == SourcePage.PULL.sourceValue
            || params!!.actionSrc == SourcePage.COMMENT_FEED.sourceValue
        ) {
            val intent = NewsDetailUtil.buildNewsDetailIntent(this, null)
            // Copies all original extras so the detail screen receives the same content, with
            // no_cjv added on top.
            intent.putExtras(getIntent())
            // not to show CJV
            intent.putExtra("no_cjv", true)
            startActivity(intent)
            finish()
        } else {
            // Any exception while building the result just finishes the activity without setting a
            // result.
            try {
                val intent = Intent()
                val commentModel =
                    ContentCommentModel.getInstance(params!!.news.docid)
                val totalCount = commentModel.totalCount
                val comments = commentModel.commentList
                // Hot comments are removed so only regular ones are returned. At most the first
                // three are kept: 10 remaining gives 3, and 2 remaining gives 2.
                if (commentModel.hotCommentCount != 0) {
                    comments.removeAll(commentModel.hotCommentList)
                }
                val count = comments.size.coerceAtMost(3)
                val leastComments = ArrayList(comments.subList(0, count))
                intent.putExtra("comment_count", totalCount)
                intent.putExtra("comment_list", leastComments)
                setResult(RESULT_OK, intent)
                super.onBackPressed()
            } catch (e: Exception) {
                finish()
            }
        }
        // This runs on both paths: the exit animation, then dropping the model for this docid,
        // then logging.
        overridePendingTransition(0, R.anim.anim_fast_elide_right)
        ContentCommentModel.removeModel(
            params!!.news.docid
        )
        // Adds the current span because onPause has not yet run to fold it into readTime.
        val duration: Long = readTime + System.currentTimeMillis() - readStart
        EventLogger.logCommentRead(params!!.news, params!!.actionSrc, duration, params!!.pageId)
        CommentTrackHelper.reportCommentDuration(params!!.trackerCommonParams, duration)
    }

    override fun onCommentUpdate(comments: List<Comment>, moreToken: String?) {
        // Negative totals are clamped to 0 before the plural form is chosen.
        val commentUnreadCount = Math.max(
            0.0, ContentCommentModel.getInstance(params!!.news.docid).totalCount.toDouble()
        ).toInt()
        title = resources.getQuantityString(
            R.plurals.comment_title_unread_count,
            commentUnreadCount,
            commentUnreadCount
        )
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // The initial title comes from the news item's count and is replaced by onCommentUpdate
        // with the model's total once comments arrive.
        val commentUnreadCount =
            Math.max(0.0, params!!.news.commentCount.toDouble()).toInt()
        title = resources.getQuantityString(
            R.plurals.comment_title_unread_count,
            commentUnreadCount,
            commentUnreadCount
        )
    }

    companion object {
        @JvmField
        val TAG: String = CommentListActivity::class.java.simpleName
        /**
         * Assigned to pageName in the init block.
         */
        const val PAGE_ID: String = "comment_page"
        /**
         * Used here to add and restore the fragment, and by CommentHelperKt to find it for a
         * refresh.
         */
        const val FRAGMENT_COMMENT_LIST_TAG = "comment_list_fragment"
    }
}
