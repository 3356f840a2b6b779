/*
 * Shows a hashtag landing screen: a collapsing header above a three-column grid of videos for the
 * hashtag id taken from the hosting activity's intent. onViewCreated sets up the grid, observes
 * the activity-scoped view model's loading and hashTagWithVideoList LiveData, then asks it to load
 * that id. Loading changes swap a progress view with the app bar and fill the header texts, while
 * each non-empty list replaces every row in the adapter. Tapping a video stores the current list
 * in RelatedVideoListCache under that video's docid before VideoStreamActivity opens.
 */
package com.renteto.feature.video.hashtag

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.content.item.LoadMoreItem
import com.renteto.feature.video.stream.RelatedVideoListCache
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.nbui.arch.BaseArchFragment
import feed.adapter.FeedAdapter
import app.ui.binding.CollapsingHeaderBinding
import app.util.TextFormatUtils
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat
import ui.recycler.ListItem2

class VideoHashTagLandingFragment : BaseArchFragment() {

    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for this view
     * model gets the same instance and its loaded data.
     */
    private val viewModel: VideoHashTagViewModel by activityViewModels()
    private lateinit var binding: CollapsingHeaderBinding
    private lateinit var adapter: FeedAdapter
    /**
     * Records which header is showing; it starts false, so the first offset callback with the app
     * bar even partly open switches to the expanded header.
     */
    private val mIsExpand = MutableLiveData(false)
    private lateinit var hashTagId: String

    override fun inflateView(inflater: LayoutInflater): View {
        val rootView = inflater.inflate(R.layout.fragment_hash_tag_landing, null)
        binding = CollapsingHeaderBinding.bind(rootView)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the system bars take the landing background each time this
        // fragment returns to the foreground.
        val bgColor = requireContext().getColor(R.color.hash_tag_landing_bg)
        requireActivity().window.statusBarColor = bgColor
        requireActivity().window.navigationBarColor = bgColor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        adapter = FeedAdapter(context)
        val layoutManager = GridLayoutManager(context, VIDEO_COLUMN_NUM)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        // The load-more row spans all three columns so it sits alone below the grid, while each
        // video takes one column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItem(position) is LoadMoreItem<*>) VIDEO_COLUMN_NUM else 1
            }
        }
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_hash_tag_landing)
        if (drawable != null) {
            divider.setDrawable(drawable)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(divider)
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading -> onLoadingChanged(loading) })
        viewModel.hashTagWithVideoList.observe(viewLifecycleOwner, Observer { videoList -> onVideoListChanged(videoList) })
        // A missing extra becomes an empty id, which is still passed to startLoad and later shown
        // in the titles.
        hashTagId = requireActivity().intent.getStringExtra("hashTagId") ?: ""
        viewModel.startLoad(hashTagId)
    }


    private fun initToolbar() {
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT)
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        binding.backIcon.setOnClickListener { onBackClick(it) }
        // Swap the expanded header and the collapsed title once the app bar is fully collapsed or reopened
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val remainingRange: Int = appBarLayout.totalScrollRange + verticalOffset
            val padding = DisplayUtils.dpToPx(24)
            binding.recyclerView.setPadding(0, 0, 0, padding)
            // The mIsExpand checks make each swap run once per state change rather than on every
            // scroll step.
            if (remainingRange == 0 && mIsExpand.value == true) {
                mIsExpand.value = false
                binding.headerLayout.visibility = View.INVISIBLE
                binding.subtitleText.visibility = View.VISIBLE
            } else if (remainingRange != 0 && mIsExpand.value == false) {
                mIsExpand.value = true
                binding.headerLayout.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.INVISIBLE
            }
        })
    }

    private fun makeBeanList(videoList: List<News>): List<ListItem2<*>> {
        val result: MutableList<ListItem2<*>> = ArrayList()
        for (video in videoList) {
            result.add(HashTagLandingVideoItem(video) { onVideoClick(it) })
        }
        // The load-more item is added only while the view model reports more videos; its
        // completion callback is empty, so new rows arrive only through onVideoListChanged.
        if (viewModel.containsMoreVideo()) {
            result.add(LoadMoreItem(0) { viewModel.loadMore {} })
        }
        return result
    }


    private fun onVideoClick(news: News) {
        gotoVideoStreamPage(news)
    }

    private fun gotoVideoStreamPage(currentVideo: News) {
        // The whole current list is cached under the tapped video's docid; if no list has loaded,
        // null is stored.
        RelatedVideoListCache.setRelatedVideoList(currentVideo.docid, viewModel.hashTagWithVideoList.value?.videoList)
        requireContext().startActivity(
            VideoStreamActivity.getIntent(requireContext(), currentVideo, null, null)
        )
    }

    private fun onVideoListChanged(hashTagWithVideoList: HashTagWithVideoList?) {
        // Null or empty lists are skipped, so the adapter keeps its earlier rows instead of being
        // cleared.
        if (hashTagWithVideoList != null && hashTagWithVideoList.videoList != null && hashTagWithVideoList.videoList.size > 0) {
            adapter.loadData(makeBeanList(hashTagWithVideoList.videoList))
        }
    }


    private fun onBackClick(view: View) {
        requireActivity().finish()
    }


    private fun onLoadingChanged(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.appBar.visibility = if (loading) View.GONE else View.VISIBLE
        // Header texts are filled only once loading has ended and a result exists.
        if (!loading) {
            val hashTagWithVideoList = viewModel.hashTagWithVideoList.value
            if (hashTagWithVideoList != null) {
                binding.subtitleText.text = "#$hashTagId"
                binding.titleText.text = "#$hashTagId"
                // The count and the plural form both come from videoNums, so 1 selects the
                // singular phrase and 1500 the plural one after formatCount.
                binding.emptyText.text = TextFormatUtils.formatCount(hashTagWithVideoList.videoNums) + " "
                    .plus(resources.getQuantityString(R.plurals.n_videos, hashTagWithVideoList.videoNums))
            }
        }
    }


    companion object {
        const val VIDEO_COLUMN_NUM: Int = 3
    }
}
