package com.renteto.feature.profile.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.news.routing.NewsIntents
import app.ui.binding.ListScreenBinding
import com.renteto.data.News
import com.renteto.feature.content.item.ProfileInfeedNewsItem1
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.profile.MoreToken
import com.renteto.feature.profile.ProfileTypedFeed
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.nbui.arch.BaseArchFragment
import feed.adapter.FeedAdapter
import ui.recycler.ListItem2
import java.util.LinkedList

/**
 * One typed feed of the profile (its index in UnifiedProfileViewModel.liveFeedList) as a list of
 * its documents; a last row fetches the next page while the feed has a more-token.
 */
open class PostListFragment : BaseArchFragment(), PostTabsFragment.ProfileList {
    protected val viewModel: UnifiedProfileViewModel by activityViewModels()
    protected lateinit var binding: ListScreenBinding
    protected lateinit var adapter: FeedAdapter

    /** A tapped document opens as it does from the feed. */
    protected val newsActionListener = object : OnNewsActionListener {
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
        binding.headerLayout.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FeedAdapter(context)
        binding.recyclerView.adapter = adapter
        observeList()
    }

    /** Fills the list from the view model: here the typed feed at this fragment's index. */
    protected open fun observeList() {
        val index = arguments?.getInt(ARG_INDEX) ?: 0
        viewModel.liveFeedList.observe(viewLifecycleOwner) { feedList ->
            feedList?.getOrNull(index)?.let { adapter.loadData(makeItemList(it)) }
        }
    }

    private fun makeItemList(feed: ProfileTypedFeed): List<ListItem2<*>> {
        val itemList = LinkedList<ListItem2<*>>()
        feed.documents.forEach { itemList.add(makeItem(it)) }
        feed.moreToken?.let { token ->
            itemList.add(ReactionMoreItem(token, ReactionMoreItem.Callback<MoreToken> {
                viewModel.fetchMore(feed.type, it)
            }))
        }
        return itemList
    }

    protected open fun makeItem(news: News): ListItem2<*> = ProfileInfeedNewsItem1(news, newsActionListener)

    override fun gotoTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    companion object {
        const val ARG_INDEX = "index"

        fun newInstance(index: Int) = PostListFragment().apply { arguments = bundleOf(ARG_INDEX to index) }
    }
}
