package com.renteto.feature.home.tab.inbox.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.Message
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.content.ContextCompat
import app.ui.binding.RefreshListBinding
import kotlinx.coroutines.launch
import app.common.ui.ThemeColorHelper
import androidx.viewbinding.ViewBindings

class InboxMessageFragment(tab: String) : Fragment() {
    private val binding : RefreshListBinding by lazy {
        // This is inflated with no parent, so it is created once and reused by every later
        // onCreateView call on this fragment instance.
        val rootView = layoutInflater.inflate(R.layout.list_message, null, false)
        // id of the view that is checked; reported when it is missing
        var missingId = R.id.refresh_layout
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, missingId)
        if (refreshLayout != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId)
            if (recyclerView != null) {
                return@lazy RefreshListBinding(rootView as RelativeLayout, refreshLayout, recyclerView)
            }
        }
        // missingId holds the id of the first lookup that returned null, so the message names the
        // view that is actually missing.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private var tab: String = tab
    private val dataSource = "inbox"
    private var mMessageList : List<Message>? = null
    private var mAdapter : MessageListAdapter? = null
    private var mEmptyView: View? = null
    val viewModel : MessageListViewModel by viewModels()
    private var dataInited = false

    /**
     * The framework recreates fragments through this no-arg constructor, which sets "likes". The
     * real tab is then restored in onCreate from the saved state.
     */
    constructor() : this("likes") {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on recreation, replacing the constructor default with the saved tab. If
        // the key is absent, it falls back to "likes".
        if (savedInstanceState != null) tab = savedInstanceState.getString("tab", "likes")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is lazy and outlives the view, so on view recreation its root can still be
        // attached to the previous parent. It must be detached first, because adding a view that
        // already has a parent throws IllegalStateException.
        if(binding.rootLayout.parent is ViewGroup)
        {
            (binding.rootLayout.parent as ViewGroup).removeView(binding.rootLayout)
        }
        return binding.rootLayout
    }

    override fun onResume() {
        super.onResume()
        loadingStatus()
    }

    override fun onStop() {
        super.onStop()
        // Read ids are saved only when the cache reports no unread items for this fragment's tag.
        if (!hasUnreadMessage()) {
            viewModel.saveReadItemIds()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        binding.recyclerView.stopScroll()
        binding.recyclerView.addOnScrollListener(
            EndlessScrollListener(
                binding.recyclerView.layoutManager as LinearLayoutManager,
                viewModel,
                ::onLoadMore
            )
        )
        // onViewCreated runs this after init, so this listener replaces the one set in init.
        binding.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshData()
            }
        })
    }

    private fun init(){
        mEmptyView = binding.rootLayout.findViewById<View>(R.id.layout_empty)
        mEmptyView?.setBackgroundResource(R.color.card_color);
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = MessageListAdapter(requireActivity(), mMessageList, viewModel)
        binding.recyclerView.adapter = mAdapter
        val dividerItemDecoration  = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The double bang throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_smartcard_follow_red_line)!!)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)// add the line between items;
        mEmptyView?.setOnClickListener {
            onEmptyViewClick(it)
        }
        binding.refreshLayout.setColorSchemeResources(R.color.ui_refresh_hint)
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(
            ThemeColorHelper.resolveBackgroundColor(
                requireActivity()
            )
        )
        binding.refreshLayout.setOnRefreshListener { onPullRefresh() } // listener
    }

    private fun loadingStatus() {
        val itemCount = binding.recyclerView.adapter?.itemCount?:0

        // The first call, or any call while the list is empty, initializes the view model and
        // starts the collectors. Every other call only refreshes, and only when there are unread
        // messages.
        if (!dataInited || itemCount == 0) {
            dataInited = true
            viewModel.init(tab, dataSource)
            lifecycleScope.launch {
                viewModel.itemsFlow.collect {
                    //refresh view;
                    mAdapter?.refreshData(it)
                }
            }
            lifecycleScope.launch {
                viewModel.initLoadError.collect {
                    // Emissions can arrive after the fragment has left its activity, so the views
                    // are touched only while it is attached.
                    if (isAdded && !isDetached) {
                        if (it) {
                            //show error view;
                            mEmptyView?.visibility = View.VISIBLE
                            val tv = mEmptyView?.findViewById<TextView>(R.id.tv_empty)
                            tv?.text = this@InboxMessageFragment.getString(R.string.fail_load_data)
                            binding.recyclerView.visibility = View.GONE
                            mEmptyView?.setOnClickListener { viewModel.refreshData() }
                        } else { //show data;
                            mEmptyView?.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            }
            lifecycleScope.launch {
                viewModel.isLoading.collect {
                    // Only the end of loading is handled: the spinner is hidden but never shown
                    // from here.
                    if (!it) {
                        binding.refreshLayout.isRefreshing = false
                    }
                }
            }
        } else {
            refreshDataIfHasUnreadMessage()
        }
    }

    fun clearOldData() {
        if (!isDetached) {
            viewModel.clearNewMessageFlag()
        }
    }

    fun forceRefresh() {
        // The refresh runs only while the fragment is not detached and the view model allows a
        // forced reload.
        if (!isDetached && viewModel.canForceReloadData()) {
            viewModel.refreshData()
        }
    }

    fun rebindData() {
        // Clearing the flag makes loadingStatus initialize again. If loading never ran, nothing
        // happens.
        if (dataInited) {
            dataInited = false
            loadingStatus()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The tab is written before calling super so that it is part of the bundle the framework
        // keeps.
        outState.putString("tab", tab)
        super.onSaveInstanceState(outState)
    }

    private fun onEmptyViewClick(view: View) {
        loadingStatus()
    }

    private fun onPullRefresh() {
        loadingStatus()
    }

    private fun onLoadMore() {
        viewModel.loadMoreData()
    }

    fun refreshDataIfHasUnreadMessage() {
        if (hasUnreadMessage()) {
            viewModel.refreshData()
        }
    }

    fun hasUnreadMessage() : Boolean{
        // This is keyed by the fragment tag, not by the tab field. Any tag other than the four
        // listed reports no unread messages.
        return when (this.tag) {
            "likes" -> {
                GlobalDataCache.getInstance().unreadLikesCount > 0
            }
            "follows" -> {
                GlobalDataCache.getInstance().unreadFollowsCount > 0
            }
            "replies" -> {
                GlobalDataCache.getInstance().unreadRepliesCount > 0
            }
            "other" -> {
                GlobalDataCache.getInstance().unreadOthersCount > 0
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Helper class for implementing endless scrolling
     */
    class EndlessScrollListener(private val layoutManager: LinearLayoutManager, private val viewmodel: MessageListViewModel, private val loadMoreCallback : () -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val itemCount = layoutManager!!.itemCount
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // run the callback to load next page when the last item is about to be shown
            val hasMore = viewmodel.hasMore.value
            val loading = viewmodel.isLoading.value
            // For example, with 20 items, reaching last visible position 19 triggers a load. The
            // load is skipped while another is in progress or when there are no more pages.
            if (!loading && hasMore && lastVisiblePosition >= itemCount - 1) {
                loadMoreCallback();
            }
        }
    }
}
