/*
 * Shows the detail screen of a video prompt. The fragment reads a prompt id from its arguments and
 * loads the detail through VideoService in a lifecycle coroutine. It drops items of the wrong
 * type, then fills the header, avatar row, counts, video and post lists, and related prompts. To
 * create a post, the user first passes a login check, then an upload-permission step that may ask
 * the server for permission, and then HomeCreatePostFragment opens as a dialog. Opening a video
 * uses a result launcher, so an edit reported on return reloads the whole page.
 */
package com.renteto.feature.videocreator.promptdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.ViewInflater
import app.common.ui.ProfileImages
import app.coroutine.CoroutineLauncher
import app.news.routing.NewsIntents
import app.util.TextFormatUtils
import ads.events.FeedEventLogger
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views.CommonCustomView
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.location.LocationMgr
import com.renteto.feature.home.tab.HomeCreatePostFragment
import com.renteto.feature.newslist.cardWidgets.videomodule.OnVideoModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.videomodule.adapter.VideoModuleAdapter
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.video.api.VideoService
import com.renteto.feature.video.api.bean.VideoPromptDetail
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.infra.image.NBImageView
import com.renteto.nbui.arch.BaseFragment
import overlay.LoadingState
import overlay.PageStatusHelper

/**
 * The fragment's own state is the prompt id from its arguments and the last loaded detail; both
 * are set only after the view exists.
 */
class VideoPromptDetailFragment : BaseFragment() {
    private lateinit var scrollView: ScrollView
    private lateinit var promptHeaderTopLayout: ViewGroup
    private lateinit var promptCoverIv: NBImageView
    private lateinit var promptHashTagTv: TextView
    private lateinit var promptViewCountTv: TextView
    private lateinit var promptPostCountTv: TextView
    private lateinit var avatar1: NBImageView
    private lateinit var avatar2: NBImageView
    private lateinit var avatar3: NBImageView
    private lateinit var avatar4: NBImageView
    private lateinit var avatar5: NBImageView
    private lateinit var avatarLayout: ViewGroup
    private lateinit var campaignTitleTv: TextView
    private lateinit var campaignDescTv: TextView
    private lateinit var relatedPromptView: VideoPromptDetailRelatedPromptHubView
    private lateinit var videoListLayout: ViewGroup
    private lateinit var videoListRv: RecyclerView
    private lateinit var postListLayout: ViewGroup
    private lateinit var postListRv: RecyclerView
    private lateinit var createNowBtn: NBUIShadowLayout


    /**
     * Set only by setData, so it stays null until a load returns code 0;
     * openCreatePostIfDetailLoaded does nothing while it is null.
     */
    private var campaignDetail: VideoPromptDetail? = null
    /**
     * Copied from the KEY_PROMPT_ID argument in onViewCreated; reloads and the new-creator report
     * reuse it.
     */
    private var promptId: String? = null

    private lateinit var videoListAdapter: VideoModuleAdapter
    private lateinit var postListAdapter: VideoModuleAdapter
    private lateinit var contentLayout: ViewGroup
    override fun getContentLayoutId() = R.layout.fragment_video_prompt_detail

    /**
     * Registered in onViewCreated only when a prompt id is present; video clicks launch through it
     * so onEditResult receives the result.
     */
    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null


    /**
     * Both adapters share this listener. Each click is logged before the null check, so a null
     * item is still logged but opens nothing.
     */
    private val clickVideoItemListener = object : OnVideoModuleItemClickListener {
        override fun onClickVideo(news: News?, pos: Int) {
            FeedEventLogger.logNewsModuleClick(news, null, null, null, pos)
            if (news == null) return
            val context = context ?: return
            // Video clicks are launched for a result, unlike short posts, so coming back from the
            // video screen can trigger a reload.
            val startIntent = NewsIntents.getNewsIntent(context, news, null) ?: return
            startActivityLaunch?.launch(startIntent)
        }

        override fun onClickShortPost(news: News?, pos: Int) {
            FeedEventLogger.logNewsModuleClick(news, null, null, null, pos)
            if (news == null) return
            // Short posts are started directly, so no result returns to this fragment.
            NewsIntents.startNewsIntent(context, news, null, null)
        }

    }


    @SuppressLint("InvalidFragmentVersionForActivityResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentLayout = view.findViewById(R.id.video_prompt_detail_content_layout)
        promptId = arguments?.getString(KEY_PROMPT_ID)
        // A missing or empty id closes the hosting activity instead of loading, and the launcher
        // is then never registered.
        if (TextUtils.isEmpty(promptId)) {
            requireActivity().finish()
            return
        }
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultData -> onEditResult(resultData) }
        // The empty check above excludes null here, so the assertion cannot fail at this point.
        getCampaignDetail(promptId!!)
    }

    override fun initView(root: View) {
        super.initView(root)
        with(root) {
            scrollView = findViewById(R.id.video_prompt_detail_scroll_view)
            promptHeaderTopLayout = findViewById(R.id.video_prompt_detail_header_top_layout)
            promptCoverIv = findViewById(R.id.video_prompt_detail_cover_iv)
            promptHashTagTv = findViewById(R.id.video_prompt_detail_hashtag_tv)
            promptViewCountTv = findViewById(R.id.video_prompt_detail_view_count_tv)
            promptPostCountTv = findViewById(R.id.video_prompt_detail_post_count_tv)
            avatar1 = findViewById(R.id.video_prompt_detail_avatar1)
            avatar2 = findViewById(R.id.video_prompt_detail_avatar2)
            avatar3 = findViewById(R.id.video_prompt_detail_avatar3)
            avatar4 = findViewById(R.id.video_prompt_detail_avatar4)
            avatar5 = findViewById(R.id.video_prompt_detail_avatar5)
            avatarLayout = findViewById(R.id.video_prompt_detail_avatar_layout)
            campaignTitleTv = findViewById(R.id.video_prompt_detail_campaign_title_tv)
            campaignDescTv = findViewById(R.id.video_prompt_detail_campaign_desc_tv)
            relatedPromptView = findViewById(R.id.video_prompt_detail_related_prompt_layout)

            videoListLayout = findViewById(R.id.video_prompt_detail_feed_list_layout)
            videoListRv = findViewById(R.id.video_prompt_detail_feed_list_rv)
            // Each list gets its own adapter bound to its wrapper layout, so videos and posts are
            // updated and hidden independently.
            videoListAdapter =
                VideoModuleAdapter(requireActivity(), videoListLayout)
            videoListRv.adapter = videoListAdapter

            postListLayout = findViewById(R.id.video_prompt_detail_post_list_layout)
            postListRv = findViewById(R.id.video_prompt_detail_post_list_rv)
            postListAdapter =
                VideoModuleAdapter(requireActivity(), postListLayout)
            postListRv.adapter = postListAdapter

            createNowBtn = findViewById(R.id.create_now_btn)
            // Visibility is decided once, when the views are bound; setData still attaches a click
            // listener either way.
            createNowBtn.visibility =
                if (VideoCreatorUtils.canShowCreatorFeature()) View.VISIBLE else View.GONE

        }
    }

    private fun getCampaignDetail(promptId: String) {
        // The loading wheel covers contentLayout until loadCampaignDetail clears it. An exception
        // from the load goes to onCampaignDetailError instead, which shows the empty state.
        PageStatusHelper.show(contentLayout, LoadingState.LOADING_WHEEL)
        CoroutineLauncher.launchWithErrorHandler(
            lifecycleScope,
            {
                onCampaignDetailError(it)
            }) {
            loadCampaignDetail(promptId)
        }
    }

    private suspend fun loadCampaignDetail(promptId: String) {
        // The request always sends prompt_id and adds zipcode only when a current location is
        // known.
        val params = HashMap<String, String>()
        params["prompt_id"] = promptId
        val location = LocationMgr.getInstance().currentLocation
        if (location != null) {
            params["zipcode"] = location.postalCode
        }
        val detail = VideoService.service.getCampaignById(params)
        // Keep only video items in the video list and only short posts in the post list
        detail.videos.removeIf {
            it.cType != News.ContentType.UPLOAD_VIDEO.toString() && it.cType != News.ContentType.NATIVE_VIDEO.toString()
        }
        detail.posts.removeIf { it.cType != News.ContentType.UGC_SHORT_POST.toString() }
        // Both loading and empty overlays are cleared before the code check, so a successful
        // reload after an earlier error removes the stale empty page.
        PageStatusHelper.clear(contentLayout, LoadingState.LOADING_WHEEL)
        PageStatusHelper.clear(contentLayout, LoadingState.EMPTY)
        // With a nonzero code nothing more happens: the overlays are already cleared and the views
        // keep whatever they showed before.
        if (detail.code == 0) {
            setData(detail)

            // If filtering leaves 0 videos and 0 posts, a placeholder appears in the video list
            // area and the post list is hidden. With 3 videos and 0 posts, only the video list
            // shows.
            if (CollectionUtils.isEmpty(detail.videos) && CollectionUtils.isEmpty(detail.posts)) {
                // If inflate returns null, no placeholder is set; it is also set only when the
                // shown status view is a CommonCustomView.
                ViewInflater.inflate(requireContext(), R.layout.page_status_empty_topic_detail_video_list)
                    ?.apply {
                        val customView = PageStatusHelper.show(videoListLayout, LoadingState.CUSTOM)
                        if (customView is CommonCustomView) {
                            customView.setView(this)
                        }
                    }
                postListLayout.visibility = View.GONE
            } else {
                // Removes a placeholder left by an earlier empty load before the lists are shown
                // again.
                PageStatusHelper.clear(videoListLayout, LoadingState.CUSTOM)
                if (!CollectionUtils.isEmpty(detail.videos)) {
                    videoListLayout.visibility = View.VISIBLE
                    videoListAdapter.update(detail.videos, null, clickVideoItemListener)
                } else {
                    videoListLayout.visibility = View.GONE
                }

                if (!CollectionUtils.isEmpty(detail.posts)) {
                    postListLayout.visibility = View.VISIBLE
                    // Posts use the same listener as videos; its onClickShortPost path handles
                    // them.
                    postListAdapter.update(detail.posts, null, clickVideoItemListener)
                } else {
                    postListLayout.visibility = View.GONE
                }
            }


        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setData(data: VideoPromptDetail) {
        this.campaignDetail = data
        promptCoverIv.loadImage(0, data.coverImageUrl)
        promptHashTagTv.text = data.hashtag

        val avatars = data.iconImageUrls
        if (CollectionUtils.isEmpty(avatars)) {
            avatarLayout.visibility = View.GONE
        } else {
            avatarLayout.visibility = View.VISIBLE
            // Slots are filled in order. With 3 URLs, avatar1 to avatar3 load and avatar4 and
            // avatar5 are hidden. URLs past the fifth are ignored, and avatar1's own visibility is
            // never changed here.
            ProfileImages.loadAvatar(avatar1, avatars[0])
            when {
                avatars.size > 1 -> {
                    avatar2.visibility = View.VISIBLE
                    ProfileImages.loadAvatar(avatar2, avatars[1])
                }

                else -> avatar2.visibility = View.GONE
            }
            when {
                avatars.size > 2 -> {
                    avatar3.visibility = View.VISIBLE
                    ProfileImages.loadAvatar(avatar3, avatars[2])
                }

                else -> avatar3.visibility = View.GONE
            }
            when {
                avatars.size > 3 -> {
                    avatar4.visibility = View.VISIBLE
                    ProfileImages.loadAvatar(avatar4, avatars[3])
                }

                else -> avatar4.visibility = View.GONE
            }
            when {
                avatars.size > 4 -> {
                    avatar5.visibility = View.VISIBLE
                    ProfileImages.loadAvatar(avatar5, avatars[4])
                }

                else -> avatar5.visibility = View.GONE
            }
        }

        // A count of 1 uses a separate singular string. Larger counts are shortened by
        // formatShortCount and put into the plural format, and 0 or less hides the label.
        if (data.totalContentCount > 0) {
            promptPostCountTv.visibility = View.VISIBLE
            if (data.totalContentCount == 1) {
                promptPostCountTv.text =
                    resources.getString(R.string.topic_one_post_count)
            } else {
                promptPostCountTv.text = String.format(
                    resources.getString(R.string.topic_post_count),
                    TextFormatUtils.formatShortCount(data.totalContentCount.toLong())
                )
            }
        } else {
            promptPostCountTv.visibility = View.GONE
        }

        // The same three cases as the post count apply to views: hidden, singular string, or
        // shortened plural.
        if (data.viewCount > 0) {
            promptViewCountTv.visibility = View.VISIBLE
            if (data.viewCount == 1) {
                promptViewCountTv.text =
                    resources.getString(R.string.topic_one_view_count)
            } else {
                promptViewCountTv.text = String.format(
                    resources.getString(R.string.topic_view_count),
                    TextFormatUtils.formatShortCount(data.viewCount.toLong())
                )
            }
        } else {
            promptViewCountTv.visibility = View.GONE
        }

        campaignTitleTv.text = data.title
        campaignDescTv.text = data.description

        // Only a logged-in user reaches the permission step, which then opens the dialog for the
        // detail captured here.
        createNowBtn.setOnClickListener { _ ->
            if (VideoUtils.checkUserLogin(requireActivity())) {
                checkAndRequestPermission { onCreatePostRequested(data) }
            }
        }

        // Show the hashtag as the screen title once the header has scrolled out of view
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val title = if (scrollY > promptHeaderTopLayout.height) {
                data.hashtag
            } else {
                ""
            }

            // The listener fires on every scroll step, so the title is written only when it
            // changes. With a header height of 400, scrollY 401 shows the hashtag and scrollY 400
            // clears the title.
            if (requireActivity().title != title) {
                requireActivity().title = title
            }
        }

        // A related prompt click opens create post for that prompt, not for this one, after the
        // same login and permission checks.
        relatedPromptView.setData(data.relatedPrompt) { onRelatedPromptClicked(it) }
    }

    private fun onCreatePostRequested(data: VideoPromptDetail) {
        openCreatePostDialog(data)
    }

    private fun openCreatePostDialog(data: VideoPromptDetail) {
        // Tracking is skipped when the id is null, but the dialog still opens with that null id.
        val promptId = data.promptId
        if (promptId != null) {
            VideoTrackHelper.reportCreateFromPrompt(promptId)
        }
        // Both create-post paths use the same fragment tag; the Source value tells the dialog
        // which entry opened it.
        HomeCreatePostFragment.newInstance(
            HomeCreatePostFragment.Source.CAMPAIGN_DETAIL,
            VideoPrompt(data.promptId, data.hashtag, data.title, data.description)
        ).show(childFragmentManager, "UGC_CREATE_POST")

    }

    /**
     * Used after a login flow returns; does nothing if no detail has loaded yet.
     */
    private fun openCreatePostIfDetailLoaded() {
        val detail = campaignDetail
        if (detail != null) {
            openCreatePostDialog(detail)
        }
    }

    private fun onRelatedPromptClicked(prompt: VideoPrompt) {
        if (VideoUtils.checkUserLogin(requireActivity())) {
            checkAndRequestPermission { showRelatedPromptCreatePost(prompt) }
        }
    }

    /**
     * If uploads are already allowed, the action runs at once. Otherwise it runs inside the
     * permission coroutine, whether or not the server returned media info.
     */
    private fun checkAndRequestPermission(action: (() -> Unit)? = null) {
        if (!VideoCreatorUtils.canUploadVideo()) {
            requestAddUploadVideoPermission(requireActivity(), action)
        } else {
            action?.invoke()
        }
    }

    private fun requestAddUploadVideoPermission(lifecycleOwner: LifecycleOwner, action: (() -> Unit)? = null) {
        // The coroutine runs in the scope of the owner the caller passes in, which is the activity
        // here. If the service call throws, the action after it is never reached.
        CoroutineLauncher.launchWithErrorHandler(lifecycleOwner.lifecycleScope, null) {
            val mediaInfo = NBService.service.addUploadVideoPermission()
            if (mediaInfo != null) {
                VideoTrackHelper.reportNewCreator("video_campaign", promptId)
                // The returned media info is stored in the global cache after the new-creator
                // report, which uses the fragment's prompt id and the source string
                // video_campaign.
                GlobalDataCache.getInstance().mediaInfo = mediaInfo
            }
            action?.invoke()
        }
    }


    private fun showRelatedPromptCreatePost(prompt: VideoPrompt) {
        HomeCreatePostFragment.newInstance(
            HomeCreatePostFragment.Source.RELATED_PROMPT,
            prompt
        ).show(childFragmentManager, "UGC_CREATE_POST")
    }

    /**
     * A reload happens only on RESULT_OK with is_video_updated set to true; any other result
     * leaves the page as it is.
     */
    private fun onEditResult(data: ActivityResult) {
        if (data.resultCode == Activity.RESULT_OK) {
            val dataIntent = data.data
            if (dataIntent?.getBooleanExtra("is_video_updated", false) == true) {
                getCampaignDetail(promptId!!)
            }
        }
    }

    /**
     * The exception is not inspected, so every failure shows the same empty page over the content.
     */
    private fun onCampaignDetailError(e: Exception) {
        PageStatusHelper.show(contentLayout, LoadingState.EMPTY)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This reacts only to request code 12345, and only when the user is now logged in. It then
        // runs the same permission step as the create button before opening the dialog for the
        // loaded detail.
        if (requestCode == 12345 && VideoUtils.checkUserLoginWithoutAnyOption()) {
            checkAndRequestPermission { openCreatePostIfDetailLoaded() }
        }
    }

    companion object {
        private const val KEY_PROMPT_ID = "prompt_id"

        /**
         * Puts the prompt id into the arguments; a fragment created without one finishes its
         * activity in onViewCreated.
         */
        fun newInstance(promptId: String): VideoPromptDetailFragment {
            val fragment = VideoPromptDetailFragment()
            val args = Bundle()
            args.putString(KEY_PROMPT_ID, promptId)
            fragment.setArguments(args)
            return fragment
        }
    }

}
