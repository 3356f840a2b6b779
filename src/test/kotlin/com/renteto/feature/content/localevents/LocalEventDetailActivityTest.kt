package com.renteto.feature.content.localevents

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import com.renteto.data.GlobalDataCache
import com.renteto.data.ShareData
import com.renteto.feature.guide.RootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A local event's link opens its detail page with the event the server has; adding it to the calendar is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class LocalEventDetailActivityTest {

    /** Signed out again, as a new install. */
    @After
    fun signOut() {
        GlobalDataCache.getInstance().cookie = null
    }

    @Test
    fun linkShowsTheServersEventAndAddsItToTheCalendar() {
        val store = ApiServer.start().store()
        // Signed in: the event page is the app's own, and its web view gets the session cookie.
        GlobalDataCache.getInstance().cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        LocalServerConfig.install(GlobalDataCache.getInstance().cookie)
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val root = Robolectric.buildActivity(RootActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://openlocalevent?id=ev-2"))).setup().get()
        val activity = Robolectric.buildActivity(LocalEventDetailActivity::class.java,
            shadowOf(root).nextStartedActivity).setup().get()

        waitFor(Duration.ZERO) { activity.localEvent != null }
        assertTrue(shadowOf(activity.binding!!.webView).lastLoadedUrl.contains("/mp/events/detail/ev-2"))
        activity.binding!!.closeIcon.performClick()
        val share = shadowOf(activity).nextStartedActivity.getSerializableExtra("shareData") as ShareData
        assertEquals("Winter Farmers Market", share.title)

        activity.binding!!.webContainer.performClick()
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(1766242800000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("Illinois State Fairgrounds, Springfield, IL", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        waitFor(Duration.ZERO) { "ev-2" in store.calendarEvents }
        assertTrue("ev-2" in store.calendarEvents)
    }

    @Test
    fun unknownEventClosesThePage() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://openlocalevent?id=ev-gone"))
            .setClass(RuntimeEnvironment.getApplication(), LocalEventDetailActivity::class.java)
        val activity = Robolectric.buildActivity(LocalEventDetailActivity::class.java, intent).setup().get()

        waitFor(Duration.ZERO) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
