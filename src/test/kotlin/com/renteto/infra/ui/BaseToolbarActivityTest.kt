package com.renteto.infra.ui

import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.renteto.R
import com.renteto.feature.settings.HelpCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A screen with the shared toolbar (the help centre): its toolbar is the action bar with the screen's title, and its up button leaves the screen. */
@RunWith(RobolectricTestRunner::class)
class BaseToolbarActivityTest {

    @Test
    fun toolbarIsTheActionBarAndUpLeaves() {
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        // The action bar prepares the toolbar's menu on the next frame; the up button answers after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(activity.title.toString(), toolbar.title.toString())

        val up = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable === toolbar.navigationIcon }
        up.performClick()

        assertTrue(activity.isFinishing)
    }
}
