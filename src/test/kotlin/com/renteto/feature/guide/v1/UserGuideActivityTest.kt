package com.renteto.feature.guide.v1

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.page.LoginSignUpActivity
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.channel.HomeChannelPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A first start's onboarding: skipping the location page asks for notifications, and the answer is kept so the page
 * isn't offered again; after the login page, the interests page lists the server's topics and saves the ones picked.
 * The guest it signs in keeps its own channels, and home shows For you before them once.
 */
@RunWith(RobolectricTestRunner::class)
class UserGuideActivityTest {

    /** The application stays in AppContextHolder for the tests after this one, which post notifications. */
    @After
    fun notificationsOnAgain() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(true)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
    }

    private val account = GlobalDataCache.getInstance().activeAccount

    @After
    fun earlierAccountAgain() {
        GlobalDataCache.getInstance().activeAccount = account
        OnboardingUtils.hasAskedFullScreenAlertPermissionInOnboarding = false
        OnboardingUtils.lastUserId = -1
    }

    @Test
    fun topicsPickedAfterLoginAreSaved() {
        val store = ApiServer.start().store()
        val user = store.register("ob" + System.nanoTime() + "@example.com", "ob-pass", "Newcomer")
        val cookie = user.get("cookie").asString
        LocalServerConfig.install(cookie)
        GlobalDataCache.getInstance().activeAccount = ParticleAccount().apply { userId = user.get("userid").asInt }
        PreferenceStore.putBoolean("user_guide_over", false)
        // Past the permission pages already, so the login page comes first
        PreferenceStore.putBoolean("onboarding_location_page_shown", true)
        PreferenceStore.putBoolean("onboarding_push_page_shown", true)
        OnboardingUtils.hasAskedFullScreenAlertPermissionInOnboarding = true
        OnboardingUtils.lastUserId = -1

        val guide = Robolectric.buildActivity(UserGuideActivity::class.java).setup()
        val activity = guide.get()
        val login = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("status", "success"))
        // The interests page comes in once the pager has moved on to it
        waitFor { activity.findViewById<ViewGroup>(R.id.interest_cats_more)?.let { it.isShown && it.childCount == 2 } == true }
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val more = activity.findViewById<ViewGroup>(R.id.interest_cats_more)
        assertNotNull("page ${pager.currentItem} of ${pager.adapter?.itemCount}", more)
        (0 until more.childCount).map { more.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.label_tv).text.toString() == "Sports" }.performClick()
        activity.findViewById<View>(R.id.nextBtn).performClick()

        val token = cookie.substringAfter("=")
        val picked = { store.interests(token).map { it.asJsonObject }.filter { it.get("picked").asBoolean }.map { it.get("name").asString } }
        waitFor { picked().isNotEmpty() }
        assertEquals(listOf("Sports"), picked())
        guide.pause().stop().destroy()
    }

    /** A first start whose notifications are off (or on, [allowed]): the guide from its location page. */
    private fun guideAtItsLocationPage(allowed: Boolean): UserGuideActivity {
        ApiServer.start()
        // As a new process: no home screen of an earlier test still listens for the channel list that the guide's end fetches.
        LocalServerConfig.install()
        val app = RuntimeEnvironment.getApplication()
        for (key in listOf("user_guide_over", "onboarding_location_page_shown", "onboarding_push_page_shown", "device_dialog_push")) {
            PreferenceStore.putBoolean(key, false)
        }
        OnboardingUtils.hasAskedPushPermission = false
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(allowed)

        val activity = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        repeat(100) {
            if (activity.findViewById<View>(R.id.nb_guide_v1_location_skip_btn)?.isShown == true) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return activity
    }

    /** The type of the guide's page on screen (3 location, 4 notifications, 5 full-screen alerts, 2 sign-in). */
    private fun pageType(activity: UserGuideActivity): Int {
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        return pager.adapter!!.getItemViewType(pager.currentItem)
    }

    /** After the permission pages the guide opens its sign-in page (the login screen, for a result). */
    private fun assertSignInPageReached(activity: UserGuideActivity) {
        waitFor { pageType(activity) !in listOf(3, 4) }
        if (pageType(activity) == 5) {
            waitFor { activity.findViewById<View>(R.id.ob_full_screen_alert_skip)?.isShown == true }
            activity.findViewById<View>(R.id.ob_full_screen_alert_skip).performClick()
        }
        waitFor { pageType(activity) == 2 }
        assertEquals(2, pageType(activity))
        assertEquals(LoginSignUpActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
    }

    @Test
    fun skippingLocationAsksForNotifications() {
        val activity = guideAtItsLocationPage(allowed = false)
        assertEquals("Set your location to get local news, weather and safety alerts near you.",
            activity.findViewById<TextView>(R.id.nb_guide_v1_select_location_exp_desc).text.toString())
        activity.findViewById<View>(R.id.nb_guide_v1_location_skip_btn).performClick()

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(4002, request.requestCode)
        assertTrue(request.requestedPermissions.contains("android.permission.POST_NOTIFICATIONS"))
        assertTrue(PreferenceStore.getBoolean("onboarding_location_page_shown", false))
        activity.onRequestPermissionsResult(4002, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PreferenceStore.getBoolean("onboarding_push_page_shown", false))
        // The lock-screen offer that follows the answer, then the notifications page, which goes on by itself
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.disallow_button).performClick()
        assertSignInPageReached(activity)
    }

    /** With notifications already on, the location page's one Skip goes on (no prompt is shown). */
    @Test
    fun skippingLocationWithNotificationsOnGoesOn() {
        val activity = guideAtItsLocationPage(allowed = true)
        activity.findViewById<View>(R.id.nb_guide_v1_location_skip_btn).performClick()

        assertEquals(null, shadowOf(activity).lastRequestedPermission?.takeIf { it.requestCode == 4002 })
        assertSignInPageReached(activity)
    }

    @Test
    fun theGuestsHomeShowsForYouOnce() {
        ApiServer.start()
        LocalServerConfig.install()
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        PreferenceStore.putBoolean("user_guide_over", false)
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java).setup()
        waitFor { GlobalDataCache.getInstance().activeAccount.userId > 0 }
        waitFor(times = 5) { false }
        guide.pause().stop().destroy()

        // The guest's channels are its own tabs; home puts For you (-999) first by itself.
        val kept = ChannelCacheManager.getInstance().userCategories.map { it.id }
        assertFalse(kept.toString(), kept.contains("-999"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = (home.get().findViewById<ViewPager>(R.id.navi_pager).adapter as HomeChannelPagerAdapter).channelList
        assertEquals(tabs.map { it.id }.toString(), 1, tabs.count { it.id == "-999" })
        assertEquals("For you", tabs.first { it.id == "-999" }.name)
        home.pause().stop().destroy()
    }
}
