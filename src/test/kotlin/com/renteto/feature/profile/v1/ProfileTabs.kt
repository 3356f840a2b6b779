package com.renteto.feature.profile.v1

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import apiserver.waitFor
import com.renteto.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Opens the profile of [profileId] as the app does and, once its feed tabs have stopped being rebuilt as the
 * profile's answers come in, turns them to the tab of [type]; gives the screen and its feed tabs.
 */
fun openProfileTab(profileId: String, type: String): Pair<ActivityController<UnifiedProfileActivity>, UnifiedProfileFeedTabsFragment> {
    val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java).putExtra("profileId", profileId)
    val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
    val page = controller.get().supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
    val tabs = page.childFragmentManager.fragments.filterIsInstance<UnifiedProfileFeedTabsFragment>().single()
    val pager = tabs.requireView().findViewById<ViewPager>(R.id.view_pager)
    var last: UnifiedProfileFeedTabsFragment.ArticleListAdapter? = null
    waitFor {
        val now = pager.adapter as? UnifiedProfileFeedTabsFragment.ArticleListAdapter
        (now != null && now === last && now.typeList.contains(UnifiedProfileFeedTabsFragment.TYPE_REACTION)).also { last = now }
    }
    pager.currentItem = last!!.typeList.indexOf(type)
    return controller to tabs
}
