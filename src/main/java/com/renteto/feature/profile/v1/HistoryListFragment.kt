package com.renteto.feature.profile.v1

import android.view.View
import com.renteto.R
import ui.recycler.ListItem2
import java.util.LinkedList

/**
 * The user's reading history (UnifiedProfileViewModel.liveHistoryResult) in PostListFragment's
 * list, fetched again each time the view is made; a last row fetches the next page while the server
 * gives a cursor, and the empty header shows while the history is empty.
 */
class HistoryListFragment : PostListFragment() {

    override fun observeList() {
        binding.emptyText.text = getText(R.string.empty_history_news)
        viewModel.liveHistoryResult.observe(viewLifecycleOwner) { result ->
            val itemList = LinkedList<ListItem2<*>>()
            result?.newsList?.forEach { itemList.add(makeItem(it)) }
            if (itemList.isNotEmpty() && result!!.cursor.isNotEmpty()) {
                itemList.add(ReactionMoreItem(result.cursor, ReactionMoreItem.Callback<String> {
                    viewModel.fetchMoreHistory(it)
                }))
            }
            adapter.loadData(itemList)
            binding.headerLayout.visibility = if (itemList.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.fetchHistoryList(null)
    }

    companion object {
        fun newInstance() = HistoryListFragment()
    }
}
