package com.renteto.feature.upgrade

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import apiserver.waitFor
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app update's bottom sheet. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeDialogFragmentTest {

    /** A rotation re-creates the shown sheet; its upgrade button still asks Play for the update (no Play Store here: its page opens). */
    @Test
    fun theSheetSurvivesARotationAndStillUpgrades() {
        val info = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(2) }.appUpdateInfo.result
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        AppUpgradeDialogFragment(info).show(host.get().supportFragmentManager, "upgrade")
        shadowOf(Looper.getMainLooper()).idle()

        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.get().supportFragmentManager.findFragmentByTag("upgrade") as AppUpgradeDialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        sheet.dialog!!.findViewById<View>(R.id.upgrade_view).performClick()

        var started: Intent? = null
        waitFor { started = generateSequence { shadowOf(host.get()).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_VIEW } ?: started; started != null }
        assertEquals("https://play.google.com/store/apps/details?id=com.particlenews.dalnelin", started?.dataString)
        host.pause().stop().destroy()
    }
}
