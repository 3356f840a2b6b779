/*
 * Shows the trending-topic list in a swipe-to-refresh RecyclerView and reports item exposure. The
 * ViewModel's fetch runs when the view is created, on pull-to-refresh and on refresh(). Each
 * emission of items builds a new TrendingTopicListAdapter that shares the fragment's single
 * ExposureTracker, which is created in onCreate. While the list scrolls, a listener passes the
 * fragment view's hit rect to a parent HomeChannelFragment so it can adjust its search bar.
 */
package com.renteto.feature.trendingtopic.ui.list

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwipeRecyclerBinding
import com.renteto.R
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.trendingtopic.data.TopicItem
import com.renteto.feature.trendingtopic.tracking.ExposureTracker
import app.source.SourcePage
import app.feed.tracking.ReportEntity
import app.common.ui.ThemeColorHelper
import app.common.ui.ToastUtils

class TrendingTopicFragment : Fragment() {

    private lateinit var exposureTracker: ExposureTracker
    private val viewModel: TrendingTopicViewModel by viewModels()
    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView hands back
     * the same root each time the view is recreated.
     */
    private val binding: SwipeRecyclerBinding by lazy { SwipeRecyclerBinding.inflate(layoutInflater) }
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initExposureTracker()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The binding outlives the view, so the listener added on a previous onViewCreated is
        // removed first; without this, listeners would pile up and each scroll would notify the
        // parent several times.
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val bounds = Rect()
                // The rect is in the parent's coordinates; if the parent is not a
                // HomeChannelFragment, the safe cast yields null and nothing is called.
                view.getHitRect(bounds)
                (parentFragment as? HomeChannelFragment)?.adjustHeadSearchBarIfNeeded(bounds)
            }
        }.also { scrollListener = it })

        // Observers are tied to viewLifecycleOwner so they are dropped when the view is destroyed
        // and re-added on the next onViewCreated without duplicates.
        viewModel.items.observe(viewLifecycleOwner) { onItemsChanged(it) }
        viewModel.errorMsg.observe(viewLifecycleOwner) { showErrorMsg(it) }
        viewModel.fetchTrendingTalks()

        binding.refreshLayout.setColorSchemeResources(
            R.color.nb_theme_primary
        )
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(ThemeColorHelper.resolveBackgroundColor(activity))
        // The spinner this starts is stopped in onItemsChanged once new items arrive.
        binding.refreshLayout.setOnRefreshListener { viewModel.fetchTrendingTalks() }
    }


    private fun initExposureTracker() {
        exposureTracker =
            ExposureTracker(requireContext(), lifecycle, 15) { buildExposureItem(it) }
        exposureTracker.channelId = "k122730"
        exposureTracker.channelName = "Trending Topic"
        exposureTracker.exposureReason = "home"
        exposureTracker.pageName = SourcePage.TRENDING_TOPIC.sourceValue
    }

    private fun onItemsChanged(list: List<TopicItem>) {
        // A fresh adapter is built for every emission, so the whole list is rebound rather than
        // diffed.
        val adapter: RecyclerView.Adapter<*> = TrendingTopicListAdapter(list, exposureTracker)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.isRefreshing = false
        // An empty result hides the list and shows the empty state instead
        if (list.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.GONE
        }
    }

    fun refresh() {
        viewModel.fetchTrendingTalks()
    }

    /**
     * Lets the owner of this fragment ask the tracker to check visible items, passing the reason
     * through unchanged.
     */
    fun reportExposureTracker(reason: String) {
        exposureTracker.reportCheckView(reason)
    }

    companion object {
        fun newInstance(): TrendingTopicFragment {
            return TrendingTopicFragment()
        }

        // Builds the exposure report for a tracked item; anything that is not a topic yields null
        private fun buildExposureItem(item: Any?): ReportEntity? {
            try {
                // A non-TopicItem, including null, throws here; the catch swallows it and the
                // method falls through to return null.
                val itemData = item as TopicItem
                return ReportEntity().apply {
                    setId(itemData.topic_id)
                    setTitle(itemData.title)
                    setCtype("topic")
                    setType("module")
                    setMeta(itemData.meta)
                }
            } catch (e: Exception) {
            }
            return null
        }

        private fun showErrorMsg(msg: String?) {
            // Null or empty messages are ignored, so clearing the error never shows a blank toast.
            if (msg != null && msg.isNotEmpty()) {
                ToastUtils.showToast(Toast.LENGTH_LONG, msg)
            }
        }
    }
}
