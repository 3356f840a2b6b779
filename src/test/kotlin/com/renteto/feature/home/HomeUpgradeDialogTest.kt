package com.renteto.feature.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import apiserver.waitFor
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

/** Home offers the upgrade the app config's upgrade check announces; its upgrade button opens the Play Store, or Play's in-app update where the config asks for it. */
@RunWith(RobolectricTestRunner::class)
class HomeUpgradeDialogTest {

    private val playStorePage = "https://play.google.com/store/apps/details?id=com.particlenews.dalnelin"

    @After
    fun noUpgrade() {
        UpgradeConfigUtil.getInstance().updateConfig("{}")
    }

    /** Opens home with an upgrade of [type] announced, and taps the dialog's upgrade button. */
    private fun upgrade(type: String): HomeActivity {
        PreferenceStore.putLong(0L, "remote_version_last")
        // The app config's upgrade part, as AppUpgradeApi hands it on.
        UpgradeConfigUtil.getInstance().updateConfig(
            """{"upgrade_cv":"1.1","notice_type":"dialog","upgrade_type":"$type","upgrade_flag":true,"force_upgrade_versions":""}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(UpgradeConfigUtil.getInstance().shouldShowUpgradeDialog())
        dialog.findViewById<View>(R.id.upgrade_view).performClick()
        assertFalse(dialog.isShowing)
        return home
    }

    @Test
    fun announcedUpgradeOpensThePlayStore() {
        val home = upgrade("googleplay")

        val started = generateSequence { shadowOf(home).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }
        assertEquals(playStorePage, started.dataString)
    }

    /** An upgrade forced for other versions only (11.0.2, 1.0.1) leaves this app's 1.0 free to put it off. */
    @Test
    fun upgradeForcedForOtherVersionsCanBePutOff() {
        PreferenceStore.putLong(0L, "remote_version_last")
        UpgradeConfigUtil.getInstance().updateConfig(
            """{"upgrade_cv":"1.1","notice_type":"dialog","upgrade_type":"googleplay","upgrade_flag":true,"force_upgrade_versions":"11.0.2,1.0.1"}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.cancel_view).visibility)
    }

    /** The in-app update asks Play for the update; this phone has no Play Store to answer, so the Play Store page opens. */
    @Test
    fun inAppUpgradeWithoutPlayOpensThePlayStorePage() {
        val home = upgrade("immediate")

        var started: Intent? = null
        waitFor { started = generateSequence { shadowOf(home).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_VIEW } ?: started; started != null }
        assertEquals(playStorePage, started?.dataString)
    }
}
