package com.almevia.msp.debug

import android.os.Looper
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.almevia.msp.debug.ui.TitledListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's debug screens: the debugger lists its options with the defaults picked, and its ad
 * screen shows the placeholder until an ad arrives.
 */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    private fun choices(list: TitledListView): List<Pair<String, Boolean>> {
        val group = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<RadioGroup>().single()
        return (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).let { b -> b.text.toString() to b.isChecked } }
    }

    @Test
    fun debuggerShowsOptionsAndSwitchesNetwork() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val networks = activity.findViewById<TitledListView>(R.id.titledAdNetworkListView)
        assertEquals(
            listOf("Google" to false, "Facebook" to false, "Nova" to true, "Pubmatic" to false),
            choices(networks)
        )
        assertEquals(listOf("Native" to false, "Interstitial" to true), choices(activity.findViewById(R.id.titledAdFormatListView)))

        val group = (0 until networks.childCount).map { networks.getChildAt(it) }.filterIsInstance<RadioGroup>().single()
        group.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Google" to true, choices(activity.findViewById(R.id.titledAdNetworkListView)).first())
    }

    @Test
    fun adScreenShowsPlaceholderWhileLoading() {
        val intent = android.content.Intent(
            org.robolectric.RuntimeEnvironment.getApplication(),
            AdActivity::class.java
        ).putExtra(KEY_PLACEMENT_ID, "demo-android-native-banner-multiformat")
        val activity = Robolectric.buildActivity(AdActivity::class.java, intent).setup().get()

        val container = activity.findViewById<FrameLayout>(R.id.adContainer)
        assertEquals(activity.getString(R.string.general_error), (container.getChildAt(0) as TextView).text.toString())
    }
}
