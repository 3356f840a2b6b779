/*
 * Shows a profile's feed as tabs over a ViewPager, picking the tabs from the profile result's user
 * type and from whether the profile is the viewer's own. In onViewCreated, an observer on the
 * profile LiveData builds an ordered list of tab-type strings. It installs a new
 * ArticleListAdapter only when the page count changes, then chooses the starting page. onResume,
 * onHiddenChanged and page selection refetch reaction or history data for the visible tab. A
 * needNotify flag is set when a new adapter replaces existing child fragments, and a delayed step
 * in onResume consumes it by calling notifyDataSetChanged.
 */
package com.renteto.feature.profile.v1

import com.renteto.R
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.ui.binding.TabLayoutPagerBinding
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.feature.home.PtFragmentStatePagerAdapter
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import com.renteto.feature.videocreator.videomanagement.list.SubmittedUgcContentsFragment
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.nbui.arch.BaseArchFragment

class UnifiedProfileFeedTabsFragment : BaseArchFragment() {

    /**
     * Assigned in inflateView; reading it earlier, as currentItemIndex or onResume would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TabLayoutPagerBinding
    /**
     * Both view models are scoped to the host activity, so other fragments in that activity using
     * activityViewModels share these instances.
     */
    private val viewModel by activityViewModels<UnifiedProfileViewModel>()
    private val ugcViewModel by activityViewModels<UgcManagementViewModel>()

    val currentItemIndex: Int
        get() = binding.viewPager.currentItem

    override fun inflateView(inflater: LayoutInflater): View {
        binding = TabLayoutPagerBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Repeats the onResume refetch when the fragment becomes visible again; indexing typeList by
     * currentItem relies on the adapter's count being typeList.size.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isAdded) {
            val adapter = binding.viewPager.adapter
            if (adapter is ArticleListAdapter) {
                val tabType = adapter.typeList[binding.viewPager.currentItem]
                if (tabType == TYPE_REACTION) {
                    viewModel.reFetchReactionList()
                } else if (tabType == TYPE_HISTORY) {
                    viewModel.fetchHistoryList(null)
                }
            }
        }
    }

    /**
     * Set by the profile observer when an adapter is swapped in over existing child fragments;
     * cleared only after the delayed notify in onResume runs.
     */
    private var needNotify : Boolean = false

    /**
     * Acts only on the viewer's own profile. When the creator feature is on and some UGC list is
     * non-empty, page 0 holds the content tab, because the observer inserts it there for self.
     * Otherwise the named tab is looked up; a missing name gives -1 and a match at 0 leaves the
     * page as is. For example, [content, reaction, saved, history] with "type_saved" moves to page
     * 2.
     */
    fun onMeDefaultTabChanged(tabTypeName: String?) {
        if (!isAdded || !viewModel.self) {
            return
        }
        if (binding.viewPager.adapter is ArticleListAdapter) {
            if (VideoCreatorUtils.canShowCreatorFeature() && ugcViewModel.findFirstNonEmptyListIndex() >= 0) {
                if (ugcViewModel.findFirstNonEmptyListIndex() >= 0) {
                    // if has non-empty ugc list, show the first tab
                    binding.viewPager.currentItem = 0
                }
            } else {
                var index = 0
                if (!tabTypeName.isNullOrBlank()) {
                    index = (binding.viewPager.adapter as ArticleListAdapter).typeList.indexOf(tabTypeName)
                }
                if (index >= 0) {
                    if (index >= (binding.viewPager.adapter as ArticleListAdapter).typeList.size) {
                        return
                    }
                    if (index > 0) {
                        binding.viewPager.currentItem = index
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val adapter = binding.viewPager.adapter
        if (adapter is ArticleListAdapter) {
            val tabType = adapter.typeList[binding.viewPager.currentItem]
            if (tabType == TYPE_REACTION) {
                viewModel.reFetchReactionList()
            } else if (tabType == TYPE_HISTORY) {
                viewModel.fetchHistoryList(null)
            }
        }
        // After 200 ms the pager is refreshed only if this fragment's activity is the tracked
        // current one; otherwise needNotify stays true for a later resume.
        binding.viewPager.postDelayed({
            if (needNotify && AppSessionTracker.InstanceHolder.instance.currentActivity == activity) {
                // Because getItemPosition returns POSITION_NONE, this makes the pager drop and
                // recreate every page.
                binding.viewPager.adapter?.notifyDataSetChanged()
                needNotify = false
            }
        }, 200)
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Held in a local so the observer below writes to the views of this view instance.
        val currentBinding = binding
        super.onViewCreated(view, savedInstanceState)
        // Emissions are ignored when the result is null or this fragment's activity is not the
        // tracked current activity.
        viewModel.liveUnifiedProfileResult.observe(viewLifecycleOwner) { result ->
            if (result != null
                && isAdded && AppSessionTracker.InstanceHolder.instance.currentActivity == activity
            ) {
                // Publisher gives [post] with tabs hidden; contributor or ugc_creator gives [post,
                // reaction] with tabs shown; any other type gives [reaction] with tabs hidden. For
                // one's own profile, post is removed, content is put first if the creator feature
                // is on, and reaction is dropped for guests. Saved and history are then appended
                // and tabs shown, so a non-guest self contributor with the feature gets [content,
                // reaction, saved, history].
                val typeList = ArrayList<String>()
                when (result.userType) {
                    "publisher" -> {
                        currentBinding.tabLayout.visibility = View.GONE
                        typeList.add(TYPE_POST)
                    }
                    "contributor",
                    "ugc_creator" -> {
                        currentBinding.tabLayout.visibility = View.VISIBLE
                        typeList.add(TYPE_POST)
                        typeList.add(TYPE_REACTION)
                    }
                    else -> {
                        currentBinding.tabLayout.visibility = View.GONE
                        typeList.add(TYPE_REACTION)
                    }
                }
                if (viewModel.self) {
                    typeList.remove(TYPE_POST)
                    if (VideoCreatorUtils.canShowCreatorFeature()) {
                        typeList.add(0, TYPE_CONTENT)
                    }
                    if (GlobalDataCache.getInstance().activeAccount.isGuestAccount) {
                        typeList.remove(TYPE_REACTION)
                    }
                    typeList.add(TYPE_SAVED)
                    typeList.add(TYPE_HISTORY)
                    currentBinding.tabLayout.visibility = View.VISIBLE
                }
                if (!isAdded) {
                    return@observe
                }
                // Removes listeners from earlier emissions, which capture an older typeList, so
                // only the one added below stays.
                currentBinding.viewPager.clearOnPageChangeListeners()
                val tabLayout = currentBinding.tabLayout
                val viewPager = currentBinding.viewPager
                tabLayout.setupWithViewPager(viewPager)
                // The adapter is rebuilt only when there is none yet or the page count differs
                // from the new list.
                if (viewPager.adapter == null || viewPager.adapter?.count != typeList.size) {
                    val fragments = childFragmentManager.fragments
                    // Existing child fragments mean pages from an earlier adapter may remain, so a
                    // refresh is queued for onResume.
                    if (!fragments.isEmpty()) {
                        needNotify = true
                    }
                    viewPager.adapter = ArticleListAdapter(requireContext(), childFragmentManager, typeList)
                    // Each tab's text view gets a pixel size of 4.
                    binding.tabLayout.tabTextHolders.forEach {
                        val textView = it.textView
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4f)
                    }
                }
                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Positions map through this emission's typeList. Selecting reaction refetches
                    // it and logs an impression carrying the profile id; selecting history
                    // refetches history.
                    override fun onPageSelected(position: Int) {
                        val tabTypeName = typeList[position]
                        when (tabTypeName) {
                            TYPE_REACTION -> {
                                viewModel.reFetchReactionList()
                                EventRouter.logEventWithDefaults(TrackingEvent2.PROFILE_REACTION_IMPRESSION, JsonObject().apply {
                                    addProperty("userId", result.profileId)
                                }, 4)
                            }
                            TYPE_HISTORY -> {
                                viewModel.fetchHistoryList(null)
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                // On one's own profile, an explicit currentTabName wins. Without one,
                // meDefaultTabName is used only when the creator feature is off or no UGC list is
                // non-empty, and otherwise index stays 0. A name absent from the list yields -1,
                // which ViewPager clamps to the first page.
                if (viewModel.self) {
                    var index = 0
                    val tabTypeName = viewModel.currentTabName
                    // if specific tab
                    if (!tabTypeName.isNullOrBlank()) {
                        index = typeList.indexOf(viewModel.currentTabName)
                    } else if (!VideoCreatorUtils.canShowCreatorFeature() || (ugcViewModel.findFirstNonEmptyListIndex() < 0)) {
                        // no specific tab
                        val defaultTabName = viewModel.meDefaultTabName
                        if (!defaultTabName.isNullOrBlank()) {
                            index = typeList.indexOf(viewModel.meDefaultTabName)
                        }
                    }
                    viewPager.currentItem = index
                } else if (typeList.size > 1 && typeList[0] == TYPE_POST) {
                    val isEmpty = viewModel.liveFeedList.value?.isEmpty() != false
                    if (isEmpty && typeList[1] == TYPE_REACTION) {
                        // if other's profile and the post list is empty, default show reaction post list
                        viewPager.currentItem = 1
                    }
                }
            }
        }

        // Reapplies the default tab each time UGC initialisation state is emitted, since that
        // choice depends on whether any UGC list is non-empty.
        if (viewModel.self) {
            ugcViewModel.liveInited.observe(viewLifecycleOwner) {
                onMeDefaultTabChanged(viewModel.meDefaultTabName)
            }
        }
    }

    companion object {
        const val TYPE_POST = "type_post"
        const val TYPE_REACTION = "type_reaction"
        const val TYPE_SAVED = "type_saved"
        const val TYPE_HISTORY = "type_history"
        const val TYPE_CONTENT = "type_content"
    }


    /**
     * Creates one page fragment per tab-type string; any type not matched explicitly gets a
     * reaction list.
     */
    class ArticleListAdapter(val context: Context, fm: FragmentManager?, val typeList: List<String>)
        : PtFragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (typeList[position]) {
                TYPE_SAVED -> SavedListFragment.newInstance()
                TYPE_HISTORY -> HistoryListFragment.newInstance()
                TYPE_CONTENT -> {
                    SubmittedUgcContentsFragment.newInstance(null)
                }
                TYPE_POST -> PostTabsFragment.newInstance()
                else -> {
                    // Passes true when reaction is the only page, as on a non-self profile of a
                    // user type outside publisher, contributor and ugc_creator.
                    ReactionListFragment.newInstance(count == 1)
                }
            }
        }

        override fun getCount(): Int {
            return typeList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (typeList[position]) {
                TYPE_SAVED -> context.getString(R.string.saved)
                TYPE_HISTORY -> context.getString(R.string.history_title)
                TYPE_CONTENT -> context.getString(R.string.content)
                TYPE_POST -> context.getString(R.string.post)
                else -> {
                    context.getString(R.string.reaction)
                }
            }
        }

        /**
         * Reporting every page as gone forces notifyDataSetChanged to rebuild all pages rather
         * than keep stale ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            // returns POSITION_NONE always
            return POSITION_NONE
        }

    }
}
