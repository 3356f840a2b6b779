package com.renteto.core

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A TabsAdapter that creates a fragment for each item and takes the items from the
 * view model of its [TabPagerFragment].
 */
abstract class ModelPagerAdapter<MODEL : ListModel>(private val fragment : TabPagerFragment<MODEL>) : FragmentStateAdapter(fragment) {

    /**
     * Creates the fragment for the given item id.
     */
    abstract fun onCreateFragment(itemId: Long): Fragment

    /**
     * Position is mapped to a stable id first, so fragments are created by id and not by index.
     */
    final override fun createFragment(position: Int): Fragment {
        return onCreateFragment(getItemId(position))
    }

    override fun getItemId(position: Int): Long {
        // These ids must stay in line with containsItem, because FragmentStateAdapter uses both to
        // decide which fragments to keep or remove.
        return fragment.viewModel.getItemId(position)
    }

    override fun getItemCount(): Int {
        return fragment.viewModel.getSize()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragment.viewModel.containsItem(itemId)
    }
}
