package com.renteto.feature.settings

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.PreferenceStore
import com.renteto.R
import config.ConfigCallback
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shake opens the feedback popup's shake options over the screen on top; turning shake off there is kept. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackPopupViewTest {

    @Test
    fun shakeOpensThePopupAndTurningShakeOffIsKept() {
        PreferenceStore.putBoolean("shake_instabug_report", true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        ConfigCallback(this).onShake()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor = activity.window.decorView
        assertNotNull(decor.findViewById<View>(R.id.turn_off_shake_for_feedback))
        assertEquals(View.VISIBLE, decor.findViewById<View>(R.id.shakeOption).visibility)
        assertEquals(View.GONE, decor.findViewById<View>(R.id.firstTimeOption).visibility)

        decor.findViewById<View>(R.id.turn_off_shake_for_feedback).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(PreferenceStore.getBoolean("shake_instabug_report", true))
    }
}
