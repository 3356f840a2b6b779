package com.renteto.feature.guide

import android.content.Intent
import android.net.Uri
import apiserver.waitFor
import app.analytics3.DeviceIdManager
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.feature.guide.v1.UserGuideActivity
import com.renteto.feature.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Launch: the launcher's first start runs the onboarding, later starts open home; a deep link goes to the screen NBRouter names. */
@RunWith(RobolectricTestRunner::class)
class RootActivityTest {

    /** No advertising id read in this process, as a new one. */
    @After
    fun noAdId() {
        DeviceIdManager.adId = ""
    }

    private fun launch(): RootActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(RootActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    @Test
    fun firstStartRunsTheOnboarding() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // the phone's advertising id, as the start's DeviceIdPlugin reads it
        DeviceIdManager.adId = "38400000-8cf0-11bd-b23e-10b96e40000d"

        val root = launch()
        // The app's start thread may read the id again (none from Play services) before the guide opens: the
        // guide then waits for the start's adIdLiveData, as on a phone.
        waitFor { shadowOf(root).peekNextStartedActivity() != null }

        assertEquals(UserGuideActivity::class.java.name, shadowOf(root).nextStartedActivity.component?.className)
        assertTrue(root.isFinishing)
    }

    @Test
    fun laterStartOpensHome() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)

        val root = launch()

        assertEquals(HomeActivity::class.java.name, shadowOf(root).nextStartedActivity.component?.className)
        assertTrue(root.isFinishing)
    }

    @Test
    fun returningUserDeepLinkOpensHome() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://saved"))

        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals("dalnelin://saved", next.dataString)
    }
}
