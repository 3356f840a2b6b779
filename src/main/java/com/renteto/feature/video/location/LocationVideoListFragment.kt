/*
 * Shows the videos for one place in a three-column grid under a collapsing app bar. inflateView
 * builds the binding by finding each required child view. onViewCreated then sets up the toolbar,
 * adapter and grid, subscribes to the view model's loading and list LiveData, and starts loading
 * with the place id and address from the navigation arguments. When loading ends, the header is
 * filled from the loaded location, and the list observer turns its videos into adapter items, with
 * a trailing load-more row when more exist. Tapping a video caches the list and opens the stream
 * activity. The view model's store lives in a map that this fragment owns and clears in onDestroy.
 */
package com.renteto.feature.video.location

import androidx.core.content.ContextCompat
import app.ui.binding.CollapsingPageBinding
import app.work3.DisplayUtils
import com.renteto.R
import feed.adapter.FeedAdapter
import app.util.TextFormatUtils
import ui.recycler.ListItem2

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renteto.android.compo.view.NBUICreepWheelProgress
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.News
import com.renteto.feature.content.item.LoadMoreItem
import com.renteto.feature.video.stream.RelatedVideoListCache
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.nbui.arch.BaseArchFragment

class LocationVideoListFragment : BaseArchFragment() {
    /**
     * Whether the header is shown in its expanded form; it starts false, so the first offset
     * callback with a nonzero range switches to the expanded layout. Because postValue applies the
     * change later on the main thread, value keeps returning the old state until that update runs.
     */
    private val mIsExpand = MutableLiveData(false)
    /**
     * Holds the store that backs viewModel, keyed by a fragment's hash code; clearing it in
     * onDestroy is what ends the view model's life.
     */
    private val viewModelStoreMap = HashMap<Int, ViewModelStore>()
    /**
     * Looked up on first use from the activity's fragment_container host, so it must not be
     * touched before the fragment is attached.
     */
    private val navControllerLazy = lazy { Navigation.findNavController(requireActivity(), R.id.fragment_container) }
    private val navController: NavController
        get() = navControllerLazy.value
    /**
     * Parsed from the arguments bundle on first access, and throws if arguments are null.
     */
    private val navArgsLazy = NavArgsLazy(LocationVideoListFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val navArgs: LocationVideoListFragmentArgs
        get() = navArgsLazy.value
    /**
     * The store comes from buildViewModelStore instead of the fragment's default store, so the
     * view model lives as long as the entry in viewModelStoreMap.
     */
    private val viewModelLazy = createViewModelLazy(LocationVideoListViewModel::class, { buildViewModelStore(this) })
    private val viewModel: LocationVideoListViewModel by viewModelLazy
    private lateinit var binding: CollapsingPageBinding
    private lateinit var adapter: FeedAdapter

    companion object {
        /**
         * Used both as the grid's span count and as the span of the load-more row, so that row
         * always fills a full line.
         */
        const val VIDEO_COLUMN_NUM = 3
        fun newInstance() = LocationVideoListFragment()
    }

    /**
     * Inflated without a parent. Each lookup is nested inside the previous one, so the first
     * missing view stops the chain. missingId is set just before each lookup, so the exception
     * names the view that failed; for example, a layout without bodyLayout throws with
     * R.id.bodyLayout.
     */
    override fun inflateView(inflater: LayoutInflater): View {
        val viewRoot = inflater.inflate(R.layout.f_location_video_list, null, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.app_bar
        ViewBindings.findChildViewById<AppBarLayout>(viewRoot, R.id.app_bar)?.let { appbar ->
            missingId = R.id.collapsingToolbar
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(viewRoot, R.id.collapsingToolbar)?.let { toolbar ->
                missingId = R.id.bodyLayout
                ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.bodyLayout)?.let { bodyLayout ->
                    missingId = R.id.progress_view
                    ViewBindings.findChildViewById<NBUICreepWheelProgress>(viewRoot, R.id.progress_view)?.let { progressView ->
                        missingId = R.id.caption_text
                        ViewBindings.findChildViewById<NBUIFontTextView>(viewRoot, R.id.caption_text)?.let { caption ->
                            missingId = R.id.description_text
                            ViewBindings.findChildViewById<NBUIFontTextView>(viewRoot, R.id.description_text)?.let { description ->
                                missingId = R.id.footer_text
                                ViewBindings.findChildViewById<NBUIFontTextView>(viewRoot, R.id.footer_text)?.let { footer ->
                                    missingId = R.id.subtitle_text
                                    ViewBindings.findChildViewById<NBUIFontTextView>(viewRoot, R.id.subtitle_text)?.let { subtitle ->
                                        missingId = R.id.iconView
                                        ViewBindings.findChildViewById<AppCompatImageView>(viewRoot, R.id.iconView)?.let { iconView ->
                                            missingId = R.id.title_text
                                            ViewBindings.findChildViewById<NBUIFontTextView>(viewRoot, R.id.title_text)?.let { txtTitle ->
                                                missingId = R.id.recyclerView
                                                ViewBindings.findChildViewById<RecyclerView>(viewRoot, R.id.recyclerView)?.let { recyclerView ->
                                                    binding = CollapsingPageBinding(
                                                        viewRoot as CoordinatorLayout,
                                                        appbar,
                                                        toolbar,
                                                        bodyLayout,
                                                        progressView,
                                                        caption,
                                                        description,
                                                        footer,
                                                        subtitle,
                                                        iconView,
                                                        txtTitle,
                                                        recyclerView,
                                                    )
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(viewRoot.resources.getResourceName(missingId)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing each store calls onCleared on the view models it holds, and the map is then
        // emptied.
        viewModelStoreMap.values.forEach { it.clear() }
        viewModelStoreMap.clear()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the bar colors are restored after returning from another
        // screen such as the stream activity.
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.nb_bg_content)
        requireActivity().window.navigationBarColor = requireContext().getColor(R.color.nb_bg_content)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Copies the activity's intent extras only when arguments exist and are empty, such as
        // when the fragment is opened straight from an intent. This happens before navArgs is
        // first read at startLoad.
        activity.intent?.extras?.let { intentBundle ->
            if (arguments?.isEmpty == true) {
                arguments?.putAll(intentBundle)
            }
        }
        initToolbar()
        adapter = FeedAdapter(context)

        val gridLayoutManager = GridLayoutManager(context, VIDEO_COLUMN_NUM).apply {
            orientation = RecyclerView.VERTICAL
            // A LoadMoreItem takes all three spans and each video takes one. With 7 videos plus
            // load-more, the rows hold 3, 3 and 1 videos, and the load-more item cannot fit in the
            // 2 spans left, so it wraps onto its own row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItem(position) is LoadMoreItem<*>) {
                        VIDEO_COLUMN_NUM
                    } else {
                        1
                    }
                }
            }
        }
        // The custom divider replaces the default only when the drawable resolves; a vertical
        // decoration draws lines between rows.
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL).also { decoration ->
            ContextCompat.getDrawable(requireContext(), R.drawable.categories_divider_grid)?.let { dividerDrawable ->
                decoration.setDrawable(dividerDrawable)
            }
        }

        binding.let {
            it.recyclerView.setAdapter(adapter)
            it.recyclerView.setLayoutManager(gridLayoutManager)
            it.recyclerView.addItemDecoration(dividerItemDecoration)
        }

        // Observers are bound to the view lifecycle and registered before startLoad, so the
        // emissions that follow reach them; each new view calls startLoad again.
        viewModel.apply {
            loading.observe(viewLifecycleOwner) { loading -> onLoadingChanged(loading) }
            locationWithVideoList.observe(viewLifecycleOwner) { list -> onVideoListLoaded(list) }
            startLoad(navArgs.placeId, navArgs.placeAddress)
        }
    }

    private fun initToolbar() {
        binding.collapsingToolbar.apply {
            // The toolbar's built-in title is hidden; titleText and bodyLayout are swapped instead
            // in the offset listener.
            setCollapsedTitleTextColor(Color.TRANSPARENT)
            setExpandedTitleColor(Color.TRANSPARENT)
        }
        binding.iconView.setOnClickListener { onBackClick(it) }
        // The offset runs from 0 when fully expanded to -totalScrollRange when fully collapsed, so
        // scrollRange is 0 only when collapsed. With a range of 300, an offset of -300 gives 0,
        // which hides the body and shows the title; an offset of -100 gives 200, which shows the
        // body and hides the title.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val scrollRange = appBarLayout.totalScrollRange + offset
            val bottomPadding = DisplayUtils.dpToPx(24)
            // The same 24dp bottom padding is reapplied on every offset change.
            binding.recyclerView.setPadding(0, 0, 0, bottomPadding)
            if (scrollRange == 0 && mIsExpand.value == true) {
                mIsExpand.postValue(false)
                binding.bodyLayout.visibility = View.INVISIBLE
                binding.titleText.visibility = View.VISIBLE
            } else if (scrollRange != 0 && mIsExpand.value == false) {
                mIsExpand.postValue(true)
                binding.bodyLayout.visibility = View.VISIBLE
                binding.titleText.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * While loading, the progress view is shown and the whole app bar is gone; the header is
     * filled only after loading ends.
     */
    private fun onLoadingChanged(loading: Boolean) {
        val progressVisibility = if (loading) View.VISIBLE else View.GONE
        binding.progressView.visibility = progressVisibility
        binding.appBar.visibility = if (loading) View.GONE else View.VISIBLE

        if (!loading) {
            // Reads the list LiveData's current value directly. If it is still null, the header
            // keeps whatever text it had.
            val locationWithVideoList = viewModel.locationWithVideoList.value
            if (locationWithVideoList != null) {
                binding.apply {
                    titleText.text = locationWithVideoList.name
                    descriptionText.text = locationWithVideoList.name
                    captionText.text = locationWithVideoList.address
                    captionText.setOnClickListener { openVideoMap(locationWithVideoList) }
                    // The plural form follows videoCount, and the footer reads as the type, a
                    // bullet, the shortened count and that plural word.
                    val suffix = resources.getQuantityString(R.plurals.term_video, locationWithVideoList.videoCount)
                    footerText.text = locationWithVideoList.type + " • " + TextFormatUtils.formatShortCount(locationWithVideoList.videoCount.toLong()) + " " + suffix
                    // The "found in" line and its click are used only when parentName has text;
                    // otherwise the line is removed from the layout.
                    if (locationWithVideoList.parentName.isNullOrBlank()) {
                        subtitleText.visibility = View.GONE
                    } else {
                        subtitleText.text = requireContext().getString(R.string.this_place_is_found_in_format, locationWithVideoList.parentName)
                        subtitleText.setOnClickListener { openParentVideoList(locationWithVideoList) }
                        subtitleText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun onVideoListLoaded(list: LocationWithVideoList?) {
        // A null or empty video list leaves the adapter as it was; otherwise the rebuilt item list
        // is passed to loadData.
        list?.videoList?.let { videoList ->
            if (videoList.size > 0) {
                adapter.loadData(makeBeanList(videoList))
            }
        }
    }

    private fun onBackClick(view: View) {
        // When navController.popBackStack() returns false, the activity is finished instead.
        if (!navController.popBackStack()) {
            requireActivity().finish()
        }
    }

    private fun openVideoMap(locationWithVideoList: LocationWithVideoList) {
        // Opens the map destination with the location's latLng as its argument.
        navController.navigate(LocationVideoListFragmentDirections.actionVideoListToVideoMap(locationWithVideoList.latLng))
    }

    private fun openParentVideoList(locationWithVideoList: LocationWithVideoList) {
        // Passes an empty string as the first argument and the parent's address as the second.
        navController.navigate(LocationVideoListFragmentDirections.actionVideoListToVideoList("", locationWithVideoList.parentAddress))
    }

    private fun onVideoItemClick(news: News) {
        gotoVideoStreamPage(news)
    }

    private fun onLoadMoreRequested(item: Int?) {
        // The item value is ignored and the completion callback does nothing; new data arrives
        // through the list observer.
        viewModel.loadMore { }
    }

    /**
     * Builds one LocationLandingVideoItem per video, each routing its click to onVideoItemClick.
     * The load-more row is appended last and only when the view model reports more videos.
     */
    private fun makeBeanList(videoList: List<News>): List<ListItem2<*>> {
        val list: MutableList<ListItem2<*>> = ArrayList()
        for (news in videoList) {
            list.add(LocationLandingVideoItem(news) { onVideoItemClick(it) })
        }
        if (viewModel.containsMoreVideo()) {
            list.add(LoadMoreItem(0) { onLoadMoreRequested(it) })
        }
        return list
    }

    private fun gotoVideoStreamPage(currentVideo: News) {
        val videoId = currentVideo.docid
        val locationWithVideoList = viewModel.locationWithVideoList.value
        val videoList = locationWithVideoList?.videoList
        // Stores the whole loaded list under the clicked video's docid before starting the
        // activity; the list is null when nothing has loaded.
        RelatedVideoListCache.setRelatedVideoList(videoId, videoList)
        val intent = VideoStreamActivity.getIntent(requireContext(), currentVideo, null, null)
        requireContext().startActivity(intent)
    }

    // one ViewModelStore per fragment instance, keyed by its hash code
    private fun buildViewModelStore(fragment: LocationVideoListFragment): ViewModelStore =
        viewModelStoreMap.getOrPut(fragment.hashCode()) { ViewModelStore() }
}
