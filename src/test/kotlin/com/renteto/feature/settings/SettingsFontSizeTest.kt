package com.renteto.feature.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.FontSettings
import app.util.getInt
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.feature.widgets.FontSizeSelectListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings: the font size picked from the settings list is the app's font size and is kept. */
@RunWith(RobolectricTestRunner::class)
class SettingsFontSizeTest {

    private val earlierLevel = FontSettings.fontSizeLevel

    /** Later tests start with the font size this one found. */
    @After
    fun restoreFontSize() {
        if (FontSettings.fontSizeLevel != earlierLevel) FontSettings.setFontSizeLevel(earlierLevel)
    }

    private fun findFontList(view: View): FontSizeSelectListView? {
        if (view is FontSizeSelectListView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findFontList(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    @Test
    fun pickedFontSizeIsKept() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_settings)
        val adapter = list.adapter as SettingAdapter
        val position = adapter.items!!.indexOfFirst { it.id == SettingItem.SettingId.FontSize }
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()

        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val sizes = findFontList(ShadowDialog.getLatestDialog().window!!.decorView)!!
        sizes.performItemClick(sizes.adapter.getView(2, null, sizes), 2, 2L)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, FontSettings.fontSizeLevel)
        assertEquals(2, getInt(-1, "font_size"))
        controller.pause().stop().destroy()
    }
}
