/*
 * Shows a paged message list for one inbox tab, fed by a view model shared with the activity.
 * onViewCreated reads the tab argument, initialises the view model, wires endless scrolling and
 * pull-to-refresh to loadMoreData, then starts collectors that push items, load errors and loading
 * state into the adapter and views. When destroyed, it saves the ids of read messages to the
 * global cache.
 */
package com.renteto.feature.home.tab.inbox.message

import com.renteto.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.GlobalDataCache
import kotlinx.coroutines.launch

class InboxMessageFragmentV2: InboxMessageFragment(){
    private var tab: String = "likes"
    val viewModel: MessageListViewModel by activityViewModels()

    /**
     * Passed to every view model load call made here, so init, retries, scrolling and refresh all
     * use the same source.
     */
    val dataSource: String = "inbox"

    override fun forceRefresh(dataType: String) {
    }

    override fun onChanged(dataType: String) {
    }

    private fun loadingStatus() {
        // Each collect suspends, so each flow gets its own launch; tying them to
        // viewLifecycleOwner stops them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch{
            viewModel.itemsFlow.collect {
                mAdapter.refreshData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.initLoadError.collect {
                if(it) {
                    mEmptyView.visibility = View.VISIBLE
                    mEmptyView.findViewById<TextView>(R.id.empty_text).setText(getString(R.string.error_message))
                    recyclerView.visibility = View.GONE
                    // Tapping the error view retries with a plain load, not a first-page load.
                    mEmptyView.setOnClickListener {
                        viewModel.loadMoreData(dataSource = dataSource)
                    }
                }else{
                    mEmptyView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect {
                mAdapter.showLoadingMore(it)
                // The refresh spinner is cleared whenever loading ends, whether or not it
                // succeeded.
                if(!it) {
                    mSwipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * A null list skips the save; otherwise at most the first 50 read ids, in list order, are
     * kept, so 80 read messages save 50.
     */
    override fun onDestroy() {
        super.onDestroy()
        (viewModel.itemsFlow.value)?.filter { it.hasRead }
            ?.map { it.msgId }
            ?.let{
                it.take(50)
            }
            ?.let {
                GlobalDataCache.getInstance().saveMessageStatusToFile(it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tab = arguments?.getString("tab") ?: "likes"
        viewModel.init(tab, dataSource)
        recyclerView.apply {
            o()
            // Throws ClassCastException if the list has no LinearLayoutManager.
            val layoutManager = (layoutManager as LinearLayoutManager)
            addOnScrollListener(
                EndlessScrollListener(
                    layoutManager,
                    viewmodel = viewModel,
                    loadMoreCallback = { viewModel.loadMoreData(dataSource = dataSource) })
            )
        }
        mSwipeRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh reloads from the first page.
            viewModel.loadMoreData(isFirst = true, dataSource)
        }
        loadingStatus()
    }

    // Requests the next page once the last item is visible and no load is running.
    class EndlessScrollListener(private val layoutManager: LinearLayoutManager, private val viewmodel: MessageListViewModel,
                                private val loadMoreCallback: () -> Unit) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // This is the last index: with 20 items it is 19, and seeing position 19 triggers a
            // load. An empty list gives -1, which matches the -1 "none visible" position.
            val itemCount = layoutManager.itemCount - 1
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            if (
                viewmodel.isLoading.value == false && viewmodel.hasMore.value == true &&  lastVisibleItem >= itemCount) {
                loadMoreCallback()
            }
        }
    }
}
