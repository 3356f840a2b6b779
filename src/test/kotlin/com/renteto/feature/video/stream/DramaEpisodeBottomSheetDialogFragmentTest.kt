package com.renteto.feature.video.stream

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apiserver.clickable
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.News
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The drama's episode sheet as a drama's stream opens it from its episode button: a free episode is played in the
 * stream, a locked one leads to the drama's promo; either closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DramaEpisodeBottomSheetDialogFragmentTest {

    @Test
    fun freeEpisodeIsPlayedAndLockedOneOpensThePromo() {
        // As the drama tab's grid opens a drama: its two free episodes, then the lock page for the third.
        val controller = openDrama()
        try {
            val activity = controller.get()
            val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
            waitFor { items(pager).any { it.contentType == News.ContentType.MINI_DRAMA_LOCK } && episodeButton(pager)?.isShown == true }
            assertEquals("dr-1-1", items(pager)[pager.currentItem].docid)

            val free = open(activity, pager)
            clickable(free.requireView(), "2")!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { !free.isAdded }
            assertFalse(free.isAdded)
            assertEquals("dr-1-2", items(pager)[pager.currentItem].docid)

            val locked = open(activity, pager)
            clickable(locked.requireView(), "3\uD83D\uDD12")!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { !locked.isAdded }
            assertFalse(locked.isAdded)
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity?.action)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** Taps the current page's episode button and gives the sheet it opens. */
    private fun open(activity: FragmentActivity, pager: ViewPager2): DramaEpisodeBottomSheetDialogFragment {
        episodeButton(pager)!!.performClick()
        waitFor { sheet(activity)?.view != null }
        return sheet(activity)!!
    }

    private fun sheet(activity: FragmentActivity): DramaEpisodeBottomSheetDialogFragment? =
        fragments(activity.supportFragmentManager.fragments).filterIsInstance<DramaEpisodeBottomSheetDialogFragment>().firstOrNull { it.isAdded }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager.fragments) else emptyList() }

    /** The stream's list, before its footer. */
    private fun items(pager: ViewPager2) = ((pager.adapter as ConcatAdapter).adapters[0] as ListAdapter<*, *>).currentList.map { it as News }

    private fun episodeButton(pager: ViewPager2): View? =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.findViewById(R.id.episode_button)
}
