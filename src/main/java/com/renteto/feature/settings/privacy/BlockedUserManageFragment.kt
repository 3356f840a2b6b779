/*
 * Lists blocked users in a paged, pull-to-refresh feed. When the view is created, it asks the
 * activity-scoped view model for the first page (offset 0) and observes liveFeed. makeBeanList
 * turns each emitted result into one BlockedUserItem per user, plus a LoadMoreItem when more pages
 * exist. The view model grows one result object across pages, so every emission carries the whole
 * list so far and the adapter reloads all of it.
 */
package com.renteto.feature.settings.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.data.settings.BlockedUserResult
import com.renteto.feature.content.item.LoadMoreItem
import com.renteto.nbui.arch.BaseArchFragment
import app.ui.binding.DoubleSwipeBinding
import ui.recycler.ListItem2
import feed.adapter.FeedAdapter
import java.util.LinkedList

class BlockedUserManageFragment : BaseArchFragment() {

    private val viewModel: BlockedUserManageViewModel by activityViewModels()
    private lateinit var binding: DoubleSwipeBinding
    private lateinit var adapter: FeedAdapter
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    override fun inflateView(inflater: LayoutInflater): View {
        val binding = DoubleSwipeBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A pull fetches from offset 0, which replaces the accumulated result instead of appending
        // to it. The spinner is stopped here at once and again when the observer gets data.
        refreshListener = SwipeRefreshLayout.OnRefreshListener {
            viewModel.fetchBlockedUserList(0)
            if (binding.refresh.isRefreshing) {
                binding.refresh.isRefreshing = false
            }
        }
        binding.refresh.setOnRefreshListener(refreshListener)

        viewModel.fetchBlockedUserList(0)

        adapter = FeedAdapter(context)
        binding.emptyView.adapter = adapter

        // Because the observer is tied to viewLifecycleOwner, a recreated view attaches again and
        // at once receives the latest result the view model holds.
        viewModel.liveFeed.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                binding.refresh.isRefreshing = false
                val beans = makeBeanList(result)
                // The empty hint is shown only when there is nothing to list
                binding.list.visibility = if (CollectionUtils.isEmpty(beans)) View.VISIBLE else View.GONE
                adapter.loadData(beans)
            }
        }
    }

    /**
     * Example: with hasMore true and nextIndex 10, three users give three BlockedUserItems and
     * then a LoadMoreItem that fetches offset 10. A null or empty list yields an empty list.
     */
    private fun makeBeanList(result: BlockedUserResult): List<ListItem2<*>> {
        val beanList = LinkedList<ListItem2<*>>()
        if (!CollectionUtils.isEmpty(result.list)) {
            for (user in result.list) {
                beanList.add(BlockedUserItem(user))
            }
            if (result.hasMore == true) {
                beanList.add(LoadMoreItem<Int>(result.nextIndex) {
                    viewModel.fetchBlockedUserList(result.nextIndex)
                })
            } else if (beanList.size > 0 && beanList[beanList.size - 1] is LoadMoreItem<*>) {
                beanList.removeAt(beanList.size - 1)
            }
        }
        return beanList
    }
}
