package com.renteto.feature.settings

import androidx.appcompat.widget.SwitchCompat
import com.renteto.R
import com.renteto.feature.settings.notification.ManagePushHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Settings: the lock-screen push switch changes the setting, and the screen opened again shows it. */
@RunWith(RobolectricTestRunner::class)
class DialogPushSettingActivityTest {

    @Test
    fun switchedOnStaysOn() {
        val first = Robolectric.buildActivity(DialogPushSettingActivity::class.java).setup().get()
        val switch = first.findViewById<SwitchCompat>(R.id.setting_view)
        assertFalse(switch.isChecked)

        switch.performClick()
        assertTrue(ManagePushHelper.getDialogPushSetting())

        val again = Robolectric.buildActivity(DialogPushSettingActivity::class.java).setup().get()
        assertTrue(again.findViewById<SwitchCompat>(R.id.setting_view).isChecked)
    }
}
