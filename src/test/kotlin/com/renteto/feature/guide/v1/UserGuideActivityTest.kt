package com.renteto.feature.guide.v1

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import app.util.PreferenceStore
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A first start's onboarding: skipping the location page asks for notifications, and the answer is kept so the page isn't offered again. */
@RunWith(RobolectricTestRunner::class)
class UserGuideActivityTest {

    /** The application stays in AppContextHolder for the tests after this one, which post notifications. */
    @After
    fun notificationsOnAgain() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(true)
    }

    @Test
    fun skippingLocationAsksForNotifications() {
        ApiServer.start()
        // As a new process: no home screen of an earlier test still listens for the channel list that the guide's end fetches.
        LocalServerConfig.install()
        val app = RuntimeEnvironment.getApplication()
        for (key in listOf("user_guide_over", "onboarding_location_page_shown", "onboarding_push_page_shown")) {
            PreferenceStore.putBoolean(key, false)
        }
        OnboardingUtils.hasAskedPushPermission = false
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)

        val activity = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        repeat(100) {
            if (activity.findViewById<View>(R.id.nb_guide_v1_location_skip_btn)?.isShown == true) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        activity.findViewById<View>(R.id.nb_guide_v1_location_skip_btn).performClick()

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(4002, request.requestCode)
        assertTrue(request.requestedPermissions.contains("android.permission.POST_NOTIFICATIONS"))
        assertTrue(PreferenceStore.getBoolean("onboarding_location_page_shown", false))
        activity.onRequestPermissionsResult(4002, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PreferenceStore.getBoolean("onboarding_push_page_shown", false))
    }
}
