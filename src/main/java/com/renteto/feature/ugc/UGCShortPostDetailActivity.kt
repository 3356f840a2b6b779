/*
 * Shows one short post in detail, driven by UGCShortPostViewModel and keyed by a doc id taken from
 * the launching intent. The companion builds launch intents and can place a post or news object in
 * GlobalDataCache under that id; onDestroy removes both entries again. Each emission of the view
 * model's news hides the loading overlay and feeds the page-view tracker, while each error message
 * shows a toast and closes the screen. Comment-page results come back through the launcher and
 * onActivityResult and are turned into view model flags; finish copies emoji counts into the
 * cached post and returns the doc id.
 */
package com.renteto.feature.ugc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.util.CommentUtil
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.videocreator.post.api.EmojiItem
import com.renteto.feature.videocreator.post.api.UGCShortPost
import com.renteto.infra.ui.BaseToolbarActivity
import com.renteto.infra.ui.ThemeManager
import app.source.SourcePage
import overlay.LoadingState
import overlay.PageStatusHelper
import app.common.ui.ToastUtils
import kotlinx.coroutines.launch

class UGCShortPostDetailActivity : BaseToolbarActivity() {

    private val viewModel by viewModels<UGCShortPostViewModel>()

    private lateinit var startCommentListLauncher: ActivityResultLauncher<Intent>

    private val pageViewTracker = UGCTracker.PageViewTracker()

    /**
     * Read again on each access, so show and hide both use the overlay style that matches the
     * night-mode setting at that moment.
     */
    private val pageStatusType: LoadingState
        get() = if (ThemeManager.isNightMode(ParticleApplication.instance)) LoadingState.LOADING_WHEEL_DARK else LoadingState.LOADING_WHEEL

    override fun finish() {
        with(viewModel) {
            // The cached post is updated only if one is stored for this doc id, so the caller that
            // holds it sees the current reactions; if news has not loaded, emojiItems becomes
            // null.
            GlobalDataCache.sJumpPostMap[docId]?.apply {
                emojiItems = viewModel.news.value?.emojis?.map {
                    EmojiItem(it.id, it.count)
                }
            }
            Intent().apply {
                putExtra(KEY_DOC_ID, docId)
            }.let {
                setResult(RESULT_OK, it)
            }
        }
        super.finish()
    }

    fun goToCommentListPage() {
        // Does nothing until the first news value has arrived.
        val news = viewModel.news.value ?: return
        val intent = IntentBuilder.buildComment(
            SourcePage.UGC_SHORT_POST.value, news, false, null
        )
        startCommentListLauncher.launch(intent, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (CommentUtil.checkActivityResultForAddComment(requestCode) && data != null) {
            // When only the draft text comes back, it is stored and the method returns early, so
            // the comment-refresh flag is not set.
            if (data.hasExtra("add_comment_content")) {
                viewModel.preAddCommentContent = data.getStringExtra("add_comment_content")
                return
            }

            val comment =
                data.getSerializableExtra("comment") as Comment?
            val replyId = data.getStringExtra("replyId")
            // A returned comment is marked as the user's own and raises the count. Only a
            // top-level comment (blank replyId) is put at the head of the card's list; a reply
            // only changes the count.
            comment?.apply {
                mine = true
                viewModel.news.value?.apply {
                    commentCount++
                    if (replyId.isNullOrBlank()) {
                        (card as? UGCShortPostCard)?.commentList?.add(0, comment)
                    }
                }
            }
            viewModel.shouldUpdateComment.value = true
        } else if (requestCode == 10002 && resultCode == RESULT_OK && data != null) {
            viewModel.fetchShortPost(viewModel.docId, this)
        } else if (requestCode == 12345) {
            ParticleApplication.instance.started = true
            if (resultCode == RESULT_OK) {
                viewModel.shouldSetupAddCommentContainer.value = true
            }
        } else {
            // The launcher callback's call with request code 0 and null data always lands here,
            // because neither numbered branch matches.
            viewModel.shouldUpdateComment.value = true
        }
    }

    @SuppressLint("InvalidFragmentVersionForActivityResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything reads the view model, so docId and sourcePage are already set when
        // observers and the tracker use them.
        viewModel.processIntentData(intent, this)
        setContentView(R.layout.activity_ugc_short_post_detail)
        // Registration has to happen here, before the activity reaches STARTED. The callback
        // passes the news value held at the moment the result arrives, then forces a comment
        // refresh through onActivityResult.
        startCommentListLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                ShortPostActivityResultCallback(cachedNews = viewModel.news.value).onActivityResult(activityResult)
                onActivityResult(0, RESULT_OK, null)
            }
        // The overlay stays up until onNewsChanged hides it on the first emission.
        PageStatusHelper.show(findViewById(R.id.page_status_view), pageStatusType)
        viewModel.news.observe(this) { news ->
            onNewsChanged(news)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessage.collect {
                    // The "network_error" key is replaced by the localized string; any other
                    // message is shown as it is, and the screen then closes.
                    ToastUtils.showToast(Toast.LENGTH_LONG, if (it == "network_error") getString(
                        R.string.error_networkerror) else it)
                    this@UGCShortPostDetailActivity.finish()
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    override fun onDestroy() {
        // Both caches are cleared for this doc id, whichever getIntent overload filled them.
        GlobalDataCache.sJumpNewsMap.remove(viewModel.docId)
        GlobalDataCache.sJumpPostMap.remove(viewModel.docId)
        super.onDestroy()
    }

    private fun onNewsChanged(news: News?) {
        pageViewTracker.news = news
        pageViewTracker.articleParams = viewModel.updatedArticleParams(news!!)
        pageViewTracker.source_page = viewModel.sourcePage
        // Runs on every emission, but LifecycleRegistry ignores an observer that is already
        // registered.
        lifecycle.addObserver(pageViewTracker)
        PageStatusHelper.hide(findViewById(R.id.page_status_view), pageStatusType)
    }

    private fun goBack() {
        pageViewTracker.onBackPressed()
        // When this screen is the only one in its task, the home screen opens first, so going back
        // does not leave the app.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    companion object {
        const val KEY_DOC_ID = "docId"
        const val KEY_IS_SELF = "isSelf"
        const val KEY_ARTICLE_PARAMS = "articleParams"

        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context?,
            docId: String,
            isSelf: Boolean = false,
            articleParams: ArticleParams? = null,
            bundle: Bundle? = null
        ) = android.content.Intent(
            context,
            com.renteto.feature.ugc.UGCShortPostDetailActivity::class.java
        ).apply {
            putExtra(KEY_DOC_ID, docId)
            putExtra(KEY_IS_SELF, isSelf)
            putExtra(KEY_ARTICLE_PARAMS, articleParams)
            bundle?.let { putExtras(it) }
        }

        fun getIntent(
            context: Context,
            post: UGCShortPost,
            isSelf: Boolean = false,
            articleParams: ArticleParams,
            bundle: Bundle? = null
        ) = android.content.Intent(
            context,
            com.renteto.feature.ugc.UGCShortPostDetailActivity::class.java
        ).apply {
            // The post is cached before launch, and finish later writes emoji counts back into
            // this same object.
            GlobalDataCache.sJumpPostMap[post.docid] = post
            putExtra(KEY_DOC_ID, post.docid)
            putExtra(KEY_IS_SELF, isSelf)
            putExtra(KEY_ARTICLE_PARAMS, articleParams)
            bundle?.let { putExtras(it) }
        }

        /**
         * Adds no article params, and the "Source Page" extra is written only when sourcePage is
         * non-empty.
         */
        fun getIntent(
            context: Context?,
            news: News,
            isSelf: Boolean = false,
            sourcePage: String = "",
            bundle: Bundle? = null
        ) = android.content.Intent(
            context,
            com.renteto.feature.ugc.UGCShortPostDetailActivity::class.java
        ).apply {
            GlobalDataCache.sJumpNewsMap[news.docid] = news
            putExtra(KEY_DOC_ID, news.docId)
            putExtra(KEY_IS_SELF, isSelf)
            bundle?.let { putExtras(it) }
            if (!TextUtils.isEmpty(sourcePage)) {
                putExtra("Source Page", sourcePage)
            }
        }
    }

}
