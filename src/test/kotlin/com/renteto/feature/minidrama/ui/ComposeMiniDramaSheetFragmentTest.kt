package com.renteto.feature.minidrama.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The mini drama promotion sheet, shown the way the home feed shows it: it offers Explore Now,
 * which runs the host's action and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeMiniDramaSheetFragmentTest {

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                composeRoot(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun findByText(node: SemanticsNode, text: String): SemanticsNode? {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
        if (text in texts) return node
        for (child in node.children) {
            findByText(child, text)?.let { return it }
        }
        return null
    }

    @Test
    fun exploreNowRunsTheHostActionAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var explored = 0
        val sheet = ComposeMiniDramaSheetFragment.newInstance(arrayListOf("https://images.invalid/cover.png"))
        sheet.setOnSheetClickListener { explored++ }
        sheet.show(activity.supportFragmentManager, "MiniDramaPromo")
        shadowOf(Looper.getMainLooper()).idle()

        val root = composeRoot(sheet.requireView())
        assertNotNull(root)
        val button = findByText(root!!.semanticsOwner.unmergedRootSemanticsNode, "Explore Now")
        assertNotNull(button)
        // The text sits inside the button; the click action is on the button node or its parent.
        val clickable = generateSequence(button) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, explored)
        assertFalse(sheet.isAdded)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("MiniDramaPromo") == null)
    }
}
