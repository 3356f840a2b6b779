package com.renteto

import android.os.Looper
import app.analytics3.DeviceIdManager
import app.util.SpUtils
import com.renteto.feature.guide.RootActivity
import com.renteto.infra.ui.AppSessionTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app starts as the manifest makes it: ParticleApplication keeps a new install id in its
 * settings, its activity plugin lets AppSessionTracker follow the screens, and the launcher's
 * RootActivity becomes the current activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ParticleApplication::class)
class ParticleApplicationTest {

    @Test
    fun startKeepsItsStateAndReachesRootActivity() {
        val app = ParticleApplication.instance
        shadowOf(Looper.getMainLooper()).idle()

        val installId = DeviceIdManager.installId
        assertFalse(installId.isNullOrEmpty())
        assertEquals(installId, SpUtils.getInstanceWithAppContext("app_setting_file").getString("installId", null))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val root = Robolectric.buildActivity(RootActivity::class.java, launch).setup().get()
        assertSame(root, AppSessionTracker.InstanceHolder.instance.currentActivity)
    }
}
