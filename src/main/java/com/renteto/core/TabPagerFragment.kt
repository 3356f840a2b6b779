/*
 * Hosts a ViewPager2 and a TabLayout for pages built from a ListViewModel's items. onViewCreated
 * sets up the pager, then the tabs, which need the pager, then the observer of the view model's
 * state, in that order. Each state change is applied by running its Runnable, after which the
 * pager is refilled and kept on the item it showed before, if that item is still in the list.
 */
package com.renteto.core

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renteto.R

abstract class TabPagerFragment<MODEL : ListModel> : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_tab_pager
    val viewModel by lazy { onCreateViewModel() }
    val pagerAdapter by lazy { onCreatePagerAdapter() }

    abstract fun onCreateViewModel(): ListViewModel<MODEL>
    abstract fun onCreatePagerAdapter(): ModelPagerAdapter<MODEL>
    abstract fun onCreateTabConfigurationStrategy(): TabLayoutMediator.TabConfigurationStrategy
    open fun getCurrentItem(): Int = -1
    open fun enableDragSwitch(): Boolean = true
    open fun enableClickSwitchAnimation(): Boolean = false

    lateinit var pagerView: ViewPager2
    lateinit var tabView: TabLayout

    private var smoothScroll: Boolean = false

    fun getFragment(position: Int) = getFragment(pagerAdapter.getItemId(position))

    /**
     * Returns null if no child fragment has the tag "f" followed by the id.
     */
    fun getFragment(fragmentId: Long) = childFragmentManager.findFragmentByTag("f$fragmentId")

    fun getCurrentFragment() = getFragment(pagerView.currentItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPagerView(view, savedInstanceState)
        initTabView(view)
        initViewModel(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in initPagerView, so a restored fragment reopens on the page it last showed
        // instead of on getCurrentItem().
        outState.putInt("current_item_position", pagerView.currentItem)
    }

    private fun initPagerView(view: View, savedInstanceState: Bundle?) {
        pagerView = view.findViewById(R.id.tab_view_pager)
        pagerView.adapter = pagerAdapter
        pagerView.offscreenPageLimit = 1

        val currentItem = if (savedInstanceState == null) {
            getCurrentItem()
        } else {
            savedInstanceState.getInt("current_item_position")
        }
        // -1, the default of getCurrentItem, leaves the pager where it starts.
        if (currentItem != -1) {
            pagerView.setCurrentItem(currentItem, false)
        }
        if (!enableDragSwitch()) {
            pagerView.isUserInputEnabled = false
        }
        smoothScroll = enableClickSwitchAnimation()
        // With click animation off, smoothScroll is true only while the user drags; a tab selected
        // during a drag scrolls smoothly, while a tab click on an idle pager jumps.
        if (!smoothScroll) {
            pagerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> smoothScroll = false
                        ViewPager2.SCROLL_STATE_DRAGGING -> smoothScroll = true
                    }
                }
            })
        }
    }

    private fun initTabView(view: View) {
        tabView = view.findViewById(R.id.tab_view)
        TabLayoutMediator(tabView, pagerView, onCreateTabConfigurationStrategy()).attach()
        // This removes the listener the mediator just attached, so tab clicks reach the pager only
        // through the listener below, which decides whether to animate.
        tabView.clearOnTabSelectedListeners()
        tabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting the tab that is already selected refreshes its page when that page
            // implements Refreshable.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val fragment = getFragment(tab.position)
                if (fragment is Refreshable) {
                    fragment.refresh()
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                pagerView.setCurrentItem(tab.position, smoothScroll)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // NOOP
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel(savedInstanceState: Bundle?) {
        // after a restore the pending state is replayed once; it has already been applied
        var skipFirstEmission = savedInstanceState != null && viewModel.state.value != null
        viewModel.state.observe(viewLifecycleOwner) { runnable ->
            if (skipFirstEmission) {
                skipFirstEmission = false
            } else {
                // Read before the change runs, because adding or removing items before the current
                // page shifts its position.
                val itemId = viewModel.getItemId(pagerView.currentItem) // get current item id
                runnable.run()
                pagerAdapter.notifyDataSetChanged() // notify pager's adapter to refill views
                if (viewModel.containsItem(itemId)) { // if old item still exists
                    // Example: on page 2 showing id 7, removing the item at position 0 moves id 7
                    // to position 1, so the pager jumps to 1 without animation.
                    pagerView.setCurrentItem(viewModel.getPosition(itemId), false)
                }
            }
        }
    }
}
