/*
 * Shows the user's saved news in a RecyclerView, filled from a LiveData in ChannelSyncManager that
 * is observed for the lifetime of the view. Each time the fragment becomes visible (view creation,
 * resume, unhide or a user-visible hint), initListView starts a background sync and applies any
 * scroll position stored in GlobalDataCache. A tap on an item must pass a global debounce and then
 * a per-document throttle. It then fetches the full article with GetNewsContentApi and opens the
 * first result through an intent. The feedback sheet and paging callbacks change the adapter in
 * place.
 */
package com.renteto.feature.profile.v1

import debounce.ClickDebounce
import app.ui.binding.ListScreenBinding
import app.news.routing.NewsIntents
import app.source.SourcePage
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.nbui.arch.BaseArchFragment
import ads.events.EventReporterBase
import app.misc.SavedListSyncTask
import concurrent.BackgroundExecutor2
import app.util.DevicePerformance
import melritro.ChannelSyncManager

class SavedListFragment : BaseArchFragment() {
    /**
     * Assigned in inflateView, so every later method assumes the view has been inflated.
     */
    private lateinit var binding: ListScreenBinding

    /**
     * Both fields are used only by canClickNews: the doc id of the last tap and the time of the
     * last tap it accepted.
     */
    private var lastClickedDocId: String? = null
    private var mLastClickNewsTime: Long = 0

    /**
     * Assigned in onViewCreated, so initPosition and showEmptyViewIfNeed must not run before the
     * view exists.
     */
    lateinit var savedListAdapter: SavedListAdapter


    override fun inflateView(inflater: LayoutInflater): View {
        binding = ListScreenBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Showing the fragment again re-syncs the list and restores the scroll position, as onResume
     * does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isAdded) {
            initListView()
        }
    }

    override fun onResume() {
        super.onResume()
        initListView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers values only once the view lifecycle is started, which is after the
        // adapter below has been assigned.
        ChannelSyncManager.getInstance().getLiveSavedList().observe(viewLifecycleOwner) {
            savedListAdapter.updateList(it)
            showEmptyViewIfNeed()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // 实例化 adapter
        savedListAdapter = SavedListAdapter(
            requireContext(),
            itemHandleListener = object : ItemHandleListener {
                override fun clearAll() {}

                override fun onClickItem(position: Int, news: News) {
                    // Only a tap that passes this global debounce reaches the throttle in
                    // canClickNews.
                    if (ClickDebounce.isFastClick) return
                    fetchNewsData(news, position)
                }

                override fun onClickFeedback(
                    position: Int,
                    news: News
                ) {
                    SaveHistoryFeedbackBottomFragment.show(
                        false,
                        news,
                        parentFragmentManager,
                        object : ItemClickListener {
                            override fun onRemoveClick(news: News) {}

                            // If the sheet reports the item as still saved, the adapter undoes the
                            // change at this position; otherwise it removes the doc.
                            override fun onSaveClick(isSaved: Boolean) {
                                if (isSaved) {
                                    savedListAdapter.undo(position)
                                } else {
                                    savedListAdapter.removeDoc(position)
                                }
                            }
                        }
                    )
                }

                // Each page request gets its own LiveData, observed only until its first value
                // arrives.
                override fun loadMore(cursor: String?) {
                    val liveData = ChannelSyncManager.getInstance()
                        .loadMoreSavedList(cursor)
                    liveData.observe(viewLifecycleOwner) {
                        savedListAdapter.loadMore(it)
                        // Removing the observer after the first page stops later emissions from
                        // appending the same page again.
                        liveData.removeObservers(viewLifecycleOwner)
                    }
                }
            }
        )
        binding.recyclerView.adapter = savedListAdapter
        binding.footerText.text = getText(R.string.save_news_footer)
        binding.emptyText.text = getText(R.string.empty_saves_news)
        initListView()
    }

    private fun initListView() {
        actionSync()
        initPosition()
    }

    private fun initPosition() {
        // The stored position is read once and reset to -1, so it is applied only once; a value of
        // 0 or -1 leaves the scroll unchanged.
        val position = GlobalDataCache.getInstance().mLastNewsListPosition
        GlobalDataCache.getInstance().mLastNewsListPosition = -1
        if (position > 0) {
            // Scrolls one past the stored index, for example stored 3 scrolls to 4. A target at or
            // beyond the item count is clamped to the last item.
            if (position + 1 < savedListAdapter.itemCount) {
                val layoutManager: RecyclerView.LayoutManager? = binding.recyclerView.layoutManager
                layoutManager?.scrollToPosition(position + 1)
            } else {
                val layoutManager: RecyclerView.LayoutManager? = binding.recyclerView.layoutManager
                layoutManager?.scrollToPosition(savedListAdapter.itemCount - 1)
            }
        }
    }

    private fun showEmptyViewIfNeed() {
        // headerLayout is the empty-state view; it is visible only when the adapter holds no
        // items.
        val itemCount = savedListAdapter.itemCount
        val headerFooterLayout = binding.headerLayout
        headerFooterLayout.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun actionSync() {
        EventReporterBase.reportOfflineEvent("favorite_sync")
        // The sync runs on a background executor, so this call returns at once.
        BackgroundExecutor2.executor.execute(SavedListSyncTask(0))
    }

    /**
     * If the fetch fails or returns an empty list, nothing opens; otherwise only the first result
     * is opened. The listener is tied to viewLifecycleOwner.
     */
    fun fetchNewsData(tempNews: News, position: Int) {
        if (!canClickNews(tempNews)) return
        val api = GetNewsContentApi(object : EasyListener() {
            override fun onAllFinish(task: BaseAPI) {
                if (task is GetNewsContentApi && task.isSuccessful) {
                    val result = task.resultList
                    if (!result.isNullOrEmpty()) {
                        openNews(result[0], position)
                    }
                }
            }
        }, viewLifecycleOwner)
        api.setParams(arrayOf(tempNews.docId), false, false, tempNews.ctx)
        api.dispatch()
    }

    /**
     * A repeat tap on the same doc waits longer on slower devices (800 to 3000 ms); any other doc
     * or a null item waits 1000 ms. For example, a BAD device tapping the same doc 2000 ms after
     * the last accepted tap gives 2000 < 3000, so the tap is rejected. lastClickedDocId is updated
     * even when a tap is rejected.
     */
    private fun canClickNews(item: News?): Boolean {
        val timeout: Long
        if (item != null) {
            if (TextUtils.equals(item.docid, lastClickedDocId)) {
                timeout =
                    when (DevicePerformance.getLevel(activity?.applicationContext)) {
                        DevicePerformance.PerformanceLevel.SUPER -> {
                            800
                        }

                        DevicePerformance.PerformanceLevel.GOOD -> {
                            1000
                        }

                        DevicePerformance.PerformanceLevel.NORMAL -> {
                            1500
                        }

                        DevicePerformance.PerformanceLevel.BAD -> {
                            3000
                        }

                        else -> {
                            1500
                        }
                    }.toLong()
            } else {
                timeout = 1000
            }
            lastClickedDocId = item.docid
        } else {
            timeout = 1000
            lastClickedDocId = null
        }
        val currentTime = System.currentTimeMillis()
        if ((currentTime - mLastClickNewsTime) < timeout) {
            return false
        }
        // The time is stored only for accepted taps, so rejected taps do not extend the wait.
        mLastClickNewsTime = currentTime
        return true
    }

    fun openNews(newsData: News, position: Int) {
        // This returns early when the fragment has no activity or the activity is finishing, so
        // requireActivity below does not throw.
        if (activity == null || requireActivity().isFinishing) return
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        // The article is cached under its docid before the intent is built.
        GlobalDataCache.sJumpNewsMap[newsData.docid] = newsData
        val intent = NewsIntents.getNewsIntent(requireActivity(), newsData, null)
        // The extras are chained with safe calls, so a null intent skips them and the launch
        // below.
        intent?.putExtra("news", newsData)
            ?.putExtra("view_type", News.ViewType.getValue(newsData.viewType))
            ?.putExtra("index", position)
            ?.putExtra("source_type", 9)
            ?.putExtra("action_source", SourcePage.ME_FAVORITE)
            ?.putExtra("sourcename", newsData.source)
            ?.putExtra("actionBarTitle", resources.getString(R.string.action_bar_title_save))
            ?.putExtra("source", resources.getString(R.string.action_bar_title_save))
            ?.putExtra("no_cjv", true)
        if (intent != null) {
            requireActivity().startActivity(intent)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Paging hosts that use visibility hints trigger the same re-sync, but only once the
        // fragment is attached.
        if (isAdded && isVisibleToUser) {
            initListView()
        }
    }

    companion object {
        fun newInstance() = SavedListFragment()

    }
}
