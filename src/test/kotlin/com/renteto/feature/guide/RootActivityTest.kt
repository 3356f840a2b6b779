package com.renteto.feature.guide

import android.content.Intent
import android.net.Uri
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Launch: after onboarding, a deep link opened on the launcher activity goes to the screen NBRouter names. */
@RunWith(RobolectricTestRunner::class)
class RootActivityTest {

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
