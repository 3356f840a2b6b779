/*
 * Shows one child list fragment per category held in the activity-scoped view model, switching
 * between them by hiding the current one and showing or adding the selected one. On view creation
 * it loads the categories, observes the selected category pair, and then picks the initial
 * category. Selection writes the index and item to the view model's live data, and the observer
 * performs the switch, so any writer to that live data changes the visible list.
 */
package com.renteto.feature.videocreator.videomanagement.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.LinearCompatBinding
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import com.renteto.nbui.arch.BaseArchFragment
import kotlin.math.max

class SubmittedUgcContentsFragment : BaseArchFragment() {
    private val viewModel: UgcManagementViewModel by activityViewModels()

    /**
     * Child fragment now visible; each child is tagged with its category's ctype.
     */
    private var mCurrentFragment: Fragment? = null

    /**
     * Time of the last switch, checked by the 300 ms repeat guard.
     */
    private var lastAddFragmentTime = 0L
    private fun onCategoryPairChanged(pair: Pair<Int, UgcCategoryItem>) {
        showSelectedFragment(pair.first)
    }

    private fun setSelectedCategory(category: Int, item: UgcCategoryItem) {
        viewModel.liveCategoryItem.value = Pair(category, item)
    }

    /**
     * With no ctype, the first non-empty list is used; otherwise the first category whose ctype
     * matches. max turns a -1 (nothing found) into 0, so an unknown ctype falls back to the first
     * category.
     */
    private fun selectInitialCategory(ctype: String?) {
        val index = if (ctype.isNullOrEmpty()) {
            val nonEmptyIndex = viewModel.findFirstNonEmptyListIndex()
            max(0, nonEmptyIndex)
        } else {
            val find = viewModel.categoryList.indexOfFirst { it.ctype == ctype }
            max(0, find)
        }
        // Guards against an empty category list, where index 0 is still out of range.
        if (index >= 0 && index < viewModel.categoryList.size) {
            val item = viewModel.categoryList[index]
            setSelectedCategory(index, item)
        }
    }

    private fun showSelectedFragment(index: Int) {
        if (index in viewModel.categoryList.indices) {
            // Ignore repeats of the shown category that come within 300 ms of the previous switch
            if (mCurrentFragment?.tag == viewModel.categoryList[index].ctype &&
                System.currentTimeMillis() - lastAddFragmentTime < 300) {
                return
            }
            lastAddFragmentTime = System.currentTimeMillis()
            val title = viewModel.categoryList[index].ctype
            // Children are cached by tag and reused, so a revisited category keeps its fragment.
            var fragment = childFragmentManager.findFragmentByTag(title)
            if (mCurrentFragment != null && mCurrentFragment === fragment) {
                return
            }
            val transaction = childFragmentManager.beginTransaction()
            mCurrentFragment?.let {
                transaction.hide(it)
            }
            if (fragment == null) {
                fragment = UgcContentsListFragment.newInstance(viewModel.categoryList[index])
                transaction.add(binding.container.id, fragment, title)
            } else {
                transaction.show(fragment)
            }
            // An IllegalStateException from the commit is dropped, and mCurrentFragment is still
            // updated afterwards.
            try {
                transaction.commitNowAllowingStateLoss()
            } catch (ignore: IllegalStateException) {
            }
            mCurrentFragment = fragment
        }
    }

    override fun inflateView(inflater: LayoutInflater): View {
        binding = LinearCompatBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Assigned in inflateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: LinearCompatBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.initCategory(requireContext())
        viewModel.liveCategoryItem.observe(viewLifecycleOwner) { pair ->
            onCategoryPairChanged(pair)
        }

        // The argument wins; if it is null, the category already selected in the shared view model
        // is reused.
        val ctype = arguments?.getString(DEFAULT_TYPE) ?: viewModel.liveCategoryItem.value?.second?.ctype
        // Posted to the container's queue, so selection runs after the current pass instead of
        // inside onViewCreated.
        binding.container.post {
            selectInitialCategory(ctype)
        }
    }

    companion object {
        private const val DEFAULT_TYPE = "default_type"

        /**
         * A null defaultType leaves onViewCreated to fall back to the view model's current
         * selection.
         */
        fun newInstance(defaultType: String?) = SubmittedUgcContentsFragment().apply {
            arguments = bundleOf(
                DEFAULT_TYPE to defaultType
            )
        }
    }
}
