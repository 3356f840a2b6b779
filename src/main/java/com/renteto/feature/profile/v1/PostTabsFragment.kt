/*
 * Shows a profile's posts as one child list fragment per feed type, with a row of labels for
 * switching between types. It observes the activity-scoped view model, and the first feed list it
 * receives decides between the empty header and the fragment container. showSelectedFragment hides
 * the current child, then shows or adds the one for the chosen type. Children are tagged by type,
 * so each is created once and reused. Label taps call back into it and redraw the labels when the
 * shown child changes. mCurrentFragment and lastAddFragmentTime are shared by these paths.
 */
package com.renteto.feature.profile.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.renteto.R
import com.renteto.feature.profile.ProfileTypedFeed
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.nbui.arch.BaseArchFragment
import app.ui.binding.ConstraintRecyclerBinding
import feed.adapter.FeedAdapter
import java.util.concurrent.atomic.AtomicBoolean

class PostTabsFragment: BaseArchFragment() {
    private val viewModel by activityViewModels<UnifiedProfileViewModel>()
    private lateinit var binding: ConstraintRecyclerBinding
    /**
     * Time of the last accepted switch, in milliseconds, used to ignore rapid repeat switches.
     */
    private var lastAddFragmentTime: Long = 0
    private var mCurrentFragment: Fragment? = null
    private var mCurrentTag: String? = null
    private val initialized = AtomicBoolean()

    override fun inflateView(inflater: LayoutInflater): View {
        binding = ConstraintRecyclerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local copy so the observer lambdas capture this view's binding.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.headerLayout.isVisible = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.liveUnifiedProfileResult.observe(viewLifecycleOwner) { result ->
            onProfileChanged(binding, result)
        }
        viewModel.liveFeedList.observe(viewLifecycleOwner) { list ->
            onFeedListChanged(binding, list)
        }
    }

    fun showSelectedFragment(feedList: List<ProfileTypedFeed>, index: Int) {
        // Out-of-range indexes are ignored, as is any call within 300 ms of the last accepted one;
        // a tap 200 ms after a switch does nothing.
        if (index < 0 || index >= feedList.size || System.currentTimeMillis() - lastAddFragmentTime < 300L) return
        val typedFeed = feedList[index]
        val currentTag = typedFeed.type
        lastAddFragmentTime = System.currentTimeMillis()
        var found: Fragment? = childFragmentManager.findFragmentByTag(currentTag)
        // When the tagged child is already current, no transaction is made.
        if (mCurrentFragment == null || mCurrentFragment != found) {
            val transaction = childFragmentManager.beginTransaction()
            // Hiding the current child first keeps only one list visible in the container.
            mCurrentFragment?.let { transaction.hide(it) }
            if (found == null) {
                // A type equal to "video" in any case gets a videos list; every other type gets a
                // post list.
                val newFragment = if (currentTag.equals("video", ignoreCase = true)) {
                    VideosListFragment.newInstance(index)
                } else {
                    PostListFragment.newInstance(index)
                }
                found = newFragment
                // The type is the tag, so the next selection of this type finds and shows this
                // instance.
                transaction.add(R.id.fl_container, newFragment, currentTag)
            } else {
                transaction.show(found)
            }
            try {
                transaction.commitAllowingStateLoss()
                // Scroll the shown list back to the top once the transaction has run
                transaction.runOnCommit { (found as? ProfileList)?.gotoTop() }
            } catch (e: IllegalStateException) {
            }
            mCurrentFragment = found
            mCurrentTag = tag
        }
    }

    private fun onProfileChanged(binding: ConstraintRecyclerBinding, result: UnifiedProfileResult?) {
        if (viewModel.self) {
            binding.emptyText.setText(getText(R.string.tab_post_empty))
        }
    }

    private fun onFeedListChanged(binding: ConstraintRecyclerBinding, list: List<ProfileTypedFeed>?) {
        // Only the first emission sets up the view; later feed list changes are ignored.
        if (!initialized.getAndSet(true)) {
            // The container is shown only when at least one feed type has documents.
            if (!list.isNullOrEmpty() && list.any { it.documents.isNotEmpty() }) {
                binding.headerLayout.isGone = true
                binding.frameContainer.isVisible = true
                // Labels appear only when there is more than one feed type to choose from.
                if (list.size > 1) {
                    showLabels(binding, list, 0)
                }
                showSelectedFragment(list, 0)
            } else {
                binding.headerLayout.isVisible = true
                binding.frameContainer.isGone = true
            }
        }
    }

    /** One label a feed type, the selected one drawn so; a tap shows that type's list (the labels are built anew). */
    private fun showLabels(binding: ConstraintRecyclerBinding, list: List<ProfileTypedFeed>, index: Int) {
        val adapter = FeedAdapter(context)
        binding.recyclerView.adapter = adapter
        adapter.loadData(listOf(PostsLabelItem(list, index, object : PostsLabelItem.Callback {
            override fun onClick(index: Int) {
                val previous = mCurrentFragment
                showSelectedFragment(list, index)
                // A tap on the selected label, or one dropped by the debounce, leaves the current
                // child unchanged, so the labels are not rebuilt.
                if (mCurrentFragment != previous) {
                    showLabels(binding, list, index)
                }
            }
        })))
    }

    companion object {
        fun newInstance() = PostTabsFragment()
    }

    interface ProfileList {
        fun gotoTop()
    }
}
