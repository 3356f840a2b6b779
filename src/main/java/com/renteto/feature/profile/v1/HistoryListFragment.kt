package com.renteto.feature.profile.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.news.routing.NewsIntents
import app.ui.binding.ListScreenBinding
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.content.item.ProfileInfeedNewsItem1
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.nbui.arch.BaseArchFragment
import feed.adapter.FeedAdapter
import ui.recycler.ListItem2
import java.util.LinkedList

/**
 * The user's reading history (UnifiedProfileViewModel.liveHistoryResult), fetched again each time
 * the view is made; a last row fetches the next page while the server gives a cursor.
 */
class HistoryListFragment : BaseArchFragment() {
    private val viewModel: UnifiedProfileViewModel by activityViewModels()
    private lateinit var binding: ListScreenBinding
    private lateinit var adapter: FeedAdapter

    private val newsActionListener = object : OnNewsActionListener {
        override fun onNewsClick(news: News, position: Int) {
            val activity = activity ?: return
            NewsIntents.getNewsIntent(activity, news, null)?.let { activity.startActivity(it) }
        }
    }

    override fun inflateView(inflater: LayoutInflater): View {
        binding = ListScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listContainer.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FeedAdapter(context)
        binding.recyclerView.adapter = adapter
        binding.emptyText.text = getText(R.string.empty_history_news)
        viewModel.liveHistoryResult.observe(viewLifecycleOwner) { result ->
            val itemList = LinkedList<ListItem2<*>>()
            result?.newsList?.forEach { itemList.add(ProfileInfeedNewsItem1(it, newsActionListener)) }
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
