/*
 * Hosts a two-page tab pager of short-post feeds, where page 0 is the following grid and page 1 is
 * the local grid. The view model lists the two modes in that order. The adapter turns item ids
 * into grid fragments, and the tab strategy labels tabs by position, so all three must keep the
 * same order. A left button hands off to HomeActivity's post creation. freshFragment queues a
 * one-time refresh of whichever page is showing.
 */
package com.renteto.feature.home.tab.posts.feed

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.core.ListModel
import com.renteto.core.ListViewModel
import com.renteto.core.ModelPagerAdapter
import com.renteto.core.TabPagerFragment
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.HomeCreatePostFragment
import com.renteto.infra.image.NBImageView

class HomePostsFragment(private val current: Int = 1) : TabPagerFragment<ListModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_posts
    }

    class ShortPostsPagerViewModel : ListViewModel<ListModel>() {
        override fun onCreateItems(): MutableList<ListModel> {
            // The order sets the pages: following first, local second, which matches the
            // position-based tab labels.
            val modes = ArrayList<ListModel>()
            modes.add(FollowingPostsPagerMode())
            modes.add(LocalPostsPagerMode())
            return modes
        }
    }

    class FollowingPostsPagerMode : ListModel(0)
    class LocalPostsPagerMode : ListModel(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * The safe cast makes the click do nothing when the host activity is not a HomeActivity.
         */
        view.findViewById<NBImageView>(R.id.btn_left)
            .setOnClickListener {
                (activity as? HomeActivity)?.enterCreation(HomeCreatePostFragment.Source.POST_TAB)
            }
    }

    override fun onCreateViewModel(): ListViewModel<ListModel> {
        return ShortPostsPagerViewModel()
    }

    override fun onCreatePagerAdapter(): ModelPagerAdapter<ListModel> {
        return ShortPostsPagerAdapter(this)
    }

    class ShortPostsPagerAdapter(pagerFragment: HomePostsFragment) :
        ModelPagerAdapter<ListModel>(pagerFragment) {
        override fun onCreateFragment(itemId: Long): PostsGridFragment {
            // Only id 0 yields the following grid; any other id, not just 1, yields the local
            // grid.
            return if (itemId == 0L)
                FollowingPostsFragment()
            else
                LocalPostsFragment()
        }
    }

    override fun onCreateTabConfigurationStrategy(): TabLayoutMediator.TabConfigurationStrategy {
        return ShortPostsStrategy()
    }

    class ShortPostsStrategy : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // Position 0 is labelled following and every other position local; the strings come
            // from the application instance rather than the fragment's context.
            tab.setText(
                if (position == 0) ParticleApplication.instance.getString(R.string.post_feed_tab_label_following) else
                    ParticleApplication.instance.getString(R.string.post_feed_tab_label_local)
            )
        }
    }

    /**
     * Returns the constructor index, 1 unless given, which in this pager's order is the local
     * page.
     */
    override fun getCurrentItem(): Int {
        return this.current
    }

    /**
     * With no adapter attached the count is taken as 0, so any requested tab goes to page 0.
     */
    fun setCurrentTab(tab: Int) {
        // Any index not below the adapter's item count falls back to the first tab.
        pagerView.currentItem = if (tab >= (pagerView.adapter?.itemCount ?: 0)) 0 else tab
    }

    fun freshFragment() {
        // If the lifecycle is already started, LifecycleRegistry replays ON_START as soon as the
        // observer is added, so the refresh runs at once; otherwise it waits for the next start.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    val fragment = getCurrentFragment()
                    if (fragment is PostsGridFragment) fragment.refresh()
                    // Removing itself makes each refresh one-shot, and each freshFragment call
                    // adds a new observer.
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}
