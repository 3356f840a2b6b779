package com.renteto.feature.video.stream

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.renteto.feature.minidrama.data.DramaEpisodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The drama's episode sheet as the stream opens it: a free episode is handed to the stream, a locked one
 * leads to the drama's promo; either closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DramaEpisodeBottomSheetDialogFragmentTest {

    private var controller: ActivityController<FragmentActivity>? = null
    private val selected = mutableListOf<Int>()
    private var promos = 0

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun freeEpisodeIsSelectedAndLockedOneOpensThePromo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { controller = it }.get()

        val free = tap(activity, "3")
        assertEquals(listOf(3), selected)
        assertEquals(0, promos)
        assertFalse(free.isAdded)

        val locked = tap(activity, "4\uD83D\uDD12")
        assertEquals(listOf(3), selected)
        assertEquals(1, promos)
        assertFalse(locked.isAdded)
    }

    /** Shows the sheet for a 40-episode drama with 3 free, at episode 2, and taps the cell showing [text]. */
    private fun tap(activity: FragmentActivity, text: String): DramaEpisodeBottomSheetDialogFragment {
        val sheet = DramaEpisodeBottomSheetDialogFragment.newInstance(DramaEpisodes("Midnight at the Orchard", 2, 3, 40, null))!!
        sheet.setEpisodeInteractionListener(object : DramaEpisodeBottomSheetDialogFragment.EpisodeInteractionListener {
            override fun onEpisodeSelected(episodeNumber: Int) {
                selected += episodeNumber
            }

            override fun onClickPlayletPromo() {
                promos++
            }
        })
        sheet.show(activity.supportFragmentManager, "DramaEpisodeBottomSheetDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(sheet.requireView())!!.semanticsOwner.unmergedRootSemanticsNode
        assertNotNull(find(root, "31-40"))
        val cell = generateSequence(find(root, text)!!) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        cell.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it, text) }
}
