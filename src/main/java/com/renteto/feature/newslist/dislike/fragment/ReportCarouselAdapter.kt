/*
 * Supplies the report carousel with exactly three pages, each a ReportCarouselPageFragment built
 * for its position with the same source and push id.
 */
package com.renteto.feature.newslist.dislike.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ReportCarouselAdapter(
    fragment: Fragment, var source: String?, var pushId: String?
): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = ReportCarouselPageFragment.newInstance(
        position, source, pushId
    )
}
