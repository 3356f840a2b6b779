package com.renteto.feature.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.feature.upgrade.UpgradeConfigUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Home offers the upgrade the app config's upgrade check announces; its upgrade button opens the Play Store. */
@RunWith(RobolectricTestRunner::class)
class HomeUpgradeDialogTest {

    @After
    fun noUpgrade() {
        UpgradeConfigUtil.getInstance().updateConfig("{}")
    }

    @Test
    fun announcedUpgradeOpensThePlayStore() {
        PreferenceStore.putLong(0L, "remote_version_last")
        // The app config's upgrade part, as AppUpgradeApi hands it on.
        UpgradeConfigUtil.getInstance().updateConfig(
            """{"upgrade_cv":"1.1","notice_type":"dialog","upgrade_type":"googleplay","upgrade_flag":true,"force_upgrade_versions":""}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(UpgradeConfigUtil.getInstance().shouldShowUpgradeDialog())
        dialog.findViewById<View>(R.id.upgrade_view).performClick()

        val started = generateSequence { shadowOf(home).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }
        assertEquals("https://play.google.com/store/apps/details?id=com.particlenews.dalnelin", started.dataString)
        assertFalse(dialog.isShowing)
    }
}
