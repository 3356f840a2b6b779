/*
 * Shows a video prompt hub: a collapsing header and a list of prompts from a view model shared
 * with the host activity. onViewCreated sets up the toolbar and adapter, observes the loading flag
 * and the prompt list, then starts the load. A null list shows the empty state. A non-null list
 * fills the header text and turns the prompts into list items through makeBeanList. Tapping an
 * item's create button checks login, may request upload permission first, and then opens the
 * create-post dialog.
 */
package com.renteto.feature.videocreator.prompthub

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renteto.R
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.feature.content.item.LoadMoreItem
import com.renteto.feature.home.tab.HomeCreatePostFragment
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.video.api.bean.VideoPromptDetail
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.nbui.arch.BaseArchFragment
import app.coroutine.launchWithErrorHandler
import app.ui.binding.CoordinatorListBinding
import overlay.LoadingState
import overlay.PageStatusHelper
import feed.adapter.FeedAdapter
import app.work3.DisplayUtils
import ui.recycler.ListItem2

class VideoPromptHubFragment : BaseArchFragment() {

    private val viewModel by activityViewModels<VideoPromptHubViewModel>()
    /**
     * True while the expanded header is shown. It starts false, so the first offset callback with
     * a non-zero distance switches the header on.
     */
    private val mIsExpand = MutableLiveData(false)
    private lateinit var adapter: FeedAdapter

    private lateinit var binding: CoordinatorListBinding

    /**
     * Stores the binding while inflating; every other method assumes it was set before
     * onViewCreated runs.
     */
    override fun inflateView(inflater: LayoutInflater) =
        CoordinatorListBinding.inflate(inflater, null, false).also { binding = it }.root

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the bar colours are restored whenever the fragment returns
        // to the foreground.
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.video_gallery_tab_status_bar)
        requireActivity().window.navigationBarColor = requireContext().getColor(R.color.video_gallery_tab_status_bar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        adapter = FeedAdapter(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // While loading, the frame shows a spinner and the app bar is hidden; when loading ends,
        // both the frame and the spinner are hidden.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.contentFrame.isVisible = true
                PageStatusHelper.showState(binding.contentFrame, LoadingState.LOADING_WHEEL)
            } else {
                binding.contentFrame.isVisible = false
                PageStatusHelper.hideStates(binding.contentFrame, LoadingState.LOADING_WHEEL)
            }
            binding.appBarLayout.isVisible = !it
        }
        // A null result counts as empty and hides the share and back buttons; an empty but
        // non-null list leaves the adapter unchanged.
        viewModel.videoPromptList.observe(viewLifecycleOwner) {
            if (it == null) {
                PageStatusHelper.showState(binding.contentFrame, LoadingState.EMPTY)
                binding.shareButton.isVisible = false
                binding.backButton.isVisible = false
            } else {
                PageStatusHelper.hideStates(binding.contentFrame, LoadingState.EMPTY)
                binding.shareButton.isVisible = true
                binding.backButton.isVisible = true
                // The title goes to both actionText, shown when collapsed, and titleText in the
                // expanded header.
                binding.actionText.text = it.title
                binding.subtitleText.text = it.desc
                binding.titleText.text = it.title
                if (it.promptList.size > 0) {
                    adapter.loadData(makeBeanList(it.promptList))
                }
            }
        }
        // Called after both observers are registered, so the first emissions reach them.
        viewModel.startLoad()
    }

    private fun initToolbar() {
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT)
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        binding.backButton.setOnClickListener {
            requireActivity().finish()
        }
        // verticalOffset is 0 when fully expanded and -totalScrollRange when fully collapsed. With
        // a range of 300, an offset of -300 gives distance 0 (collapsed), while -120 gives 180
        // (treated as expanded). The mIsExpand checks make each visibility switch run once per
        // transition, not on every scroll step.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val distance: Int = appBarLayout.totalScrollRange + verticalOffset
            val padding = DisplayUtils.dpToPx(24)
            binding.recyclerView.setPadding(0, 0, 0, padding);
            if (distance == 0 && mIsExpand.value == true) {
                mIsExpand.value = false
                binding.headerLayout.isVisible = false
                binding.actionText.isVisible = true

            } else if (distance != 0 && mIsExpand.value == false) {
                mIsExpand.value = true
                binding.headerLayout.isVisible = true
                binding.actionText.isVisible = false
            }
        }
    }

    /**
     * Wraps each prompt in a hub item with its own click handlers and appends a load-more row when
     * the view model reports more pages.
     */
    private fun makeBeanList(promptList: List<VideoPromptDetail>): List<ListItem2<*>> {
        val beans: MutableList<ListItem2<*>> = ArrayList()

        for (item in promptList) {
            // Create a new VideoPromptHubItem with a click listener
            beans.add(VideoPromptHubItem(item, object : VideoPromptHubItemClickListener {
                override fun onClickCreateBtn(item: VideoPromptDetail) {
                    val activity = requireActivity()
                    if (VideoUtils.checkUserLogin(activity)) {
                        // Permission is requested only when uploading is not yet allowed and the
                        // prompt id is non-empty; in every other case the dialog opens directly.
                        if (!VideoCreatorUtils.canUploadVideo() && !TextUtils.isEmpty(item.promptId)) {
                            requestAddUploadVideoPermission(
                                activity, item.promptId!!) {
                                openCreatePostDialog(item)
                            }
                        } else {
                            openCreatePostDialog(item)
                        }
                    }
                }

                override fun onClickItem(item: VideoPromptDetail) {
                    item.promptId?.let {
                        // Casts the context to VideoPromptHubActivity, so this fragment must be
                        // hosted by that activity.
                        VideoPromptDetailActivity.start(context as VideoPromptHubActivity, it, VideoPromptHubFragment.SOURCE_PAGE.value)
                    }
                }
            }))
        }
        if (viewModel.containsMoreVideo()) {
            // Placed last so it renders below all prompts; its callback asks the view model for
            // the next page.
            beans.add(LoadMoreItem(0) { viewModel.loadMore() })
        }
        return beans
    }

    private fun openCreatePostDialog(data: VideoPromptDetail) {
        // Tracking is skipped when the prompt has no id, but the dialog still opens.
        data.promptId?.let { VideoTrackHelper.reportCreateFromPrompt(it) }
        HomeCreatePostFragment.newInstance(
            SOURCE_PAGE, VideoPrompt(
                data.promptId,
                data.hashtag,
                data.title,
                data.description
            )
        ).show(childFragmentManager, "UGC_CREATE_POST")
    }

    /**
     * Runs in the owner's lifecycle scope. The media info is cached and the new creator reported
     * only when the service returns one, yet the action runs either way. If the call throws, the
     * rest of the block, including the action, is skipped.
     */
    fun requestAddUploadVideoPermission(
        lifecycleOwner: LifecycleOwner,
        promptId: String,
        action: (() -> Unit)? = null,
    ) {
        lifecycleOwner.lifecycleScope.launchWithErrorHandler(null) {
            val mediaInfo = NBService.service.addUploadVideoPermission()
            if (mediaInfo != null) {
                VideoTrackHelper.reportNewCreator(SOURCE_PAGE.value, promptId)
                GlobalDataCache.getInstance().setMediaInfo(mediaInfo)
            }
            action?.invoke()
        }
    }

    companion object {
        /**
         * The single source tag used for both the create-post dialog and the tracking calls.
         */
        val SOURCE_PAGE: HomeCreatePostFragment.Source = HomeCreatePostFragment.Source.VIDEO_PROMPT_HUB
    }

}
