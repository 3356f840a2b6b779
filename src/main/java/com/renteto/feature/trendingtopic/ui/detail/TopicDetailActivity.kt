/*
 * Shows a trending topic's detail screen: a list of reactions to the topic, and a button that
 * opens short-post creation. The intent is parsed into TopicDetailViewModel, whose postReactions
 * LiveData drives TopicDetailListAdapter and whose size decides when the scroll listener asks for
 * more. Post creation goes through an activity-result launcher, so a returned post id opens a
 * waiting-status dialog. onCreate must call initExposureTracker before building the adapter, which
 * receives the tracker. onBackPressed releases the tracker, clears the session and drops the
 * cached draft.
 */
package com.renteto.feature.trendingtopic.ui.detail

import tracking.EventTracker
import app.analytics3.TrackingEvent2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.GlobalDataCache
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.LastAccountTypeRepository
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.home.util.HomeUtil
import com.renteto.feature.trendingtopic.api.ClearTrendingSessionApi
import com.renteto.feature.trendingtopic.data.TopicItem
import com.renteto.feature.trendingtopic.data.TopicReactionItem
import com.renteto.feature.trendingtopic.tracking.ExposureTracker
import com.renteto.feature.trendingtopic.ui.upload.PostWaitingStatusDialogFragment
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.article.pop.PopShortPostCreationActivity
import com.renteto.feature.widgets.Toolbar
import com.renteto.infra.ui.BaseToolbarActivity
import app.ui.binding.TopicDetailBinding
import app.util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.source.SourcePage
import app.feed.tracking.ReportEntity
import androidx.viewbinding.ViewBindings

class TopicDetailActivity : BaseToolbarActivity() {
    /**
     * Each required child is checked in turn, and missingId is updated before each lookup. If a
     * lookup fails, the exception names the view that was absent; the binding is built only when
     * all five lookups succeed.
     */
    val binding: TopicDetailBinding by lazy {
        val view = layoutInflater.inflate(2131559131, null, false)
        var missingId = R.id.app_bar
        if ((ViewBindings.findChildViewById<View>(view, R.id.app_bar) as AppBarLayout?) != null) {
            missingId = 2131363536
            val floatingActionButton =
                ViewBindings.findChildViewById<View>(view, 2131363536) as NBUIFontTextView?
            if (floatingActionButton != null) {
                missingId = R.id.list_view
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.list_view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131364014
                    if ((ViewBindings.findChildViewById<View>(view, 2131364014) as NBUIFontTextView?) != null) {
                        missingId = R.id.toolbar
                        if ((ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?) != null) {
                            return@lazy TopicDetailBinding(view as LinearLayout, floatingActionButton, recyclerView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val viewModel: TopicDetailViewModel by lazy { TopicDetailViewModel() }
    private lateinit var exposureTracker: ExposureTracker
    /**
     * Runs super first, then destroys the exposure tracker, sends a session-clear request for the
     * current session_id, and clears the global short-post draft.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        exposureTracker.destroy()
        ClearTrendingSessionApi(viewModel.session_id).dispatch()
        GlobalDataCache.getInstance().topicShortPostDraft = null
    }

    /**
     * Receives the result of the creation screen started by jumpToPopShortPostCreationPage. A null
     * or empty post_id shows nothing, and image_file_path may be null when passed on.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val postId = result.data?.getStringExtra("post_id")
            val imageFilePath = result.data?.getStringExtra("image_file_path")
            if (!postId.isNullOrEmpty()) {
                PostWaitingStatusDialogFragment.newInstanceWithPostId(postId, imageFilePath)
                    .show(supportFragmentManager, "PostWaitingStatusDialogFragment")
            }
        }
    }

    /**
     * Acts only on downward scrolls (dy > 0).
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy > 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Load more once the last visible position passes the loaded reaction count (at least 1)
                val totalItemCount = (viewModel.postReactions.value?.size ?: -4).let {
                    if (it < 1) {
                        1
                    } else {
                        it
                    }
                }

                if (lastVisibleItem > totalItemCount) {
                    viewModel.fetchMoreReactions()
                }
            }
        }
    }

    companion object {
        /**
         * topic_title is added only when non-empty, so the screen gets no title extra for null or
         * "".
         */
        fun launchTopicDetail(ctx: Context, topicId: String, topicTitle: String? = null) {
            val intent = Intent(ctx, TopicDetailActivity::class.java)
            intent.putExtra("topic_id", topicId)

            if (!topicTitle.isNullOrEmpty()) {
                intent.putExtra("topic_title", topicTitle)
            }
            ctx.startActivity(intent)
        }

        /**
         * Unlike the other overload, this one always adds title and summary, even when they are
         * null.
         */
        fun launchTopicDetail(ctx: Context, topic: TopicItem) {
            val intent = Intent(ctx, TopicDetailActivity::class.java)
            intent.putExtra("topic_id", topic.topic_id)
            intent.putExtra("topic_title", topic.title)
            intent.putExtra("topic_summary", topic.summary)

            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupActionBar()

        // Parse the intent
        viewModel.parseIntent(intent)
        if (viewModel.topic_id.isNullOrEmpty()) {
            // Leaves before initExposureTracker, the adapter and the observers are set up.
            finish()
            return
        }

        initExposureTracker()

        binding.list.adapter =
            TopicDetailListAdapter(viewModel, this, exposureTracker)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addOnScrollListener(scrollListener)

        viewModel.postReactions.observe(this) {
            // Every emission redraws the whole list, whether it came from a first load or a
            // load-more.
            binding.list.adapter?.notifyDataSetChanged()
        }

        // The bottom button is shown and wired only when the video UGC entrance is available.
        // Otherwise it is GONE and joinTalk cannot be reached from it.
        if (VideoCreatorUtils.hasVideoUgcEntrance()) {
            binding.title.visibility = View.VISIBLE
            binding.title.setOnClickListener {
                joinTalk("topic_detail_bottom_btn")
            }
        } else {
            binding.title.visibility = View.GONE
        }
    }

    /**
     * Guest accounts are sent to login. A signed-in user without a media id goes through
     * HomeUtil's activation, which calls back into the creation page. A user with a media id opens
     * the creation page directly.
     */
    fun joinTalk(source: String) {
        val mediaInfo = GlobalDataCache.getInstance().mediaInfo
        if (GlobalDataCache.getInstance().activeAccount.isGuestAccount) {
            startActivity(
                IntentBuilder.buildNewLogin(
                    LastAccountTypeRepository.getLastAccountType(),
                    2132019280,
                    null,
                    SourcePage.TRENDING_TOPIC_DETAIL.sourceValue,
                    false,
                    SelectLoginChannelFragment.ShowType.BOTTOM
                )
            )
        } else if (mediaInfo?.mediaId == null) {
            HomeUtil.activateVideoUploadIfNeeded(
                this,
                source,
                false
            ) { jumpToPopShortPostCreationPage() }
        } else {
            jumpToPopShortPostCreationPage()
        }
    }

    private fun initExposureTracker() {
        // The mapper turns each exposed adapter entity into a ReportEntity tagged with the
        // topic-detail page. Any exception returns null, for example a failed cast or a null
        // comment when short_post is null.
        exposureTracker =
            ExposureTracker(this, lifecycle, 5) { entity ->
                try {
                    val item = entity as TopicReactionItem
                    val reportRItem = ReportEntity()
                    val shortPost = item.short_post
                    // The id comes from the short post's docid when present, otherwise from the
                    // comment's id.
                    reportRItem.setId(if (shortPost != null) shortPost.docid else item.comment!!.id)
                    reportRItem.setCtype(item.ctype)
                    // Only "feed_comment" and "short_post" get a type. Any other ctype leaves the
                    // type unset.
                    if ("feed_comment" == reportRItem.getCtype()) {
                        reportRItem.setType("comment")
                    } else if ("short_post" == reportRItem.getCtype()) {
                        reportRItem.setType("short_post")
                    }
                    reportRItem.setMeta(item.meta)
                    reportRItem.setPageId(SourcePage.TRENDING_TOPIC_DETAIL.sourceValue)

                    return@ExposureTracker reportRItem
                } catch (e: Exception) {
                    return@ExposureTracker null
                }
            }
        exposureTracker.exposureReason = SourcePage.TRENDING_TOPIC_DETAIL.sourceValue
        exposureTracker.pageName = SourcePage.TRENDING_TOPIC_DETAIL.sourceValue
    }

    /**
     * Stores the new post's doc id in the view model and reloads reactions from offset 0.
     */
    fun onPostCreatedSuccess(postDocId: String) {
        viewModel.firstPostDocId = postDocId
        viewModel.fetchReactions(0)
        // Waits 1000 ms so the reload can update the list, then scrolls to position 1. Any
        // exception from the scroll is ignored.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            try {
                binding.list.scrollToPosition(1)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun jumpToPopShortPostCreationPage() {
        // Started through launcher so the post id the creation screen returns reaches the result
        // callback above.
        launcher.launch(
            PopShortPostCreationActivity.getIntentForTopic(
                this,
                viewModel.topic_id,
                viewModel.title
            ), null
        )
        // The tracked source is TRENDING_TOPIC, not the TRENDING_TOPIC_DETAIL page used elsewhere
        // in this activity.
        val source = SourcePage.TRENDING_TOPIC.sourceValue
        EventTracker.track(TrackingEvent2.LAUNCH_POST_COMPOSE_UI, JsonUtils.jsonOf("source", source))
    }
}
