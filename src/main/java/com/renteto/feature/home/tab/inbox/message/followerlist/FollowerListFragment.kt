/*
 * Shows the followers of the host activity's media id in a swipe-to-refresh list. The view model
 * is shared with the activity. The fragment asks it for the first page when the view is created
 * and on each pull, and turns each non-null InboxFollowerList it publishes into rows for the
 * adapter. When a page has a cursor, a trailing load-more row requests the next page with that
 * cursor.
 */
package com.renteto.feature.home.tab.inbox.message.followerlist

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.feature.content.item.LoadMoreItem
import com.renteto.nbui.arch.BaseArchFragment
import app.ui.binding.SwipeRefreshListBinding
import feed.adapter.FeedAdapter
import ui.recycler.ListItem2
import java.util.LinkedList

/**
 * [FollowerListActivity]
 * [FollowerListViewModel]
 */
class FollowerListFragment : BaseArchFragment() {

    /**
     * activityViewModels scopes the model to the activity, so it outlives fragment view recreation
     * and is shared with the activity.
     */
    private val viewModel: FollowerListViewModel by activityViewModels()
    private lateinit var adapter: FeedAdapter
    private lateinit var binding: SwipeRefreshListBinding
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    override fun inflateView(inflater: LayoutInflater): View = SwipeRefreshListBinding.inflate(inflater).run {
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh asks for the first page again by passing a null cursor. The spinner is
        // also cleared when new data arrives.
        refreshListener = SwipeRefreshLayout.OnRefreshListener {
            if (activity is FollowerListActivity) {
                viewModel.getFollowerList((activity as FollowerListActivity).mMediaId, null)
            }
            if (binding.innerRefresh.isRefreshing) {
                binding.innerRefresh.isRefreshing = false
            }
        }.also { binding.innerRefresh.setOnRefreshListener(it) }
        if (activity is FollowerListActivity) {
            viewModel.getFollowerList((activity as FollowerListActivity).mMediaId, null)
        }
        adapter = FeedAdapter(context)
        binding.recyclerView.adapter = adapter
        viewModel.liveFeed.observe(viewLifecycleOwner) { list: InboxFollowerList? ->
            list?.let {
                binding.innerRefresh.isRefreshing = false
                adapter.loadData(makeBeanList(list))
            }
        }
    }

    private fun makeBeanList(bean: InboxFollowerList): List<ListItem2<*>> {
        val result = LinkedList<ListItem2<*>>()
        val followers = bean.followers
        // An empty or null follower list gives no rows and no load-more row, even when a cursor is
        // present.
        if (CollectionUtils.isEmpty(followers)) return result
        for (follower in followers) {
            result.add(FollowerItem(follower))
        }
        if (!TextUtils.isEmpty(bean.cursor) && activity is FollowerListActivity) {
            result.add(LoadMoreItem(bean.cursor) {
                viewModel.getFollowerList((activity as FollowerListActivity).mMediaId, bean.cursor)
            })
        }
        return result
    }
}
