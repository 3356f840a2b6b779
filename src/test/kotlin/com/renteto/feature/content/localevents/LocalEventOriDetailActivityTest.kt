package com.renteto.feature.content.localevents

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.dispatch2.JsBridge
import com.renteto.data.GlobalDataCache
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

/** The event page's "more" button (an NBJS call) opens the event's original page, whose button adds the event to the calendar. */
@RunWith(RobolectricTestRunner::class)
class LocalEventOriDetailActivityTest {

    /** Signed out again, as a new install. */
    @After
    fun signOut() {
        GlobalDataCache.getInstance().cookie = null
    }

    @Test
    fun originalPageAddsTheEventToTheCalendar() {
        val store = ApiServer.start().store()
        GlobalDataCache.getInstance().cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        LocalServerConfig.install(GlobalDataCache.getInstance().cookie)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://openlocalevent?id=ev-1"))
            .setClass(RuntimeEnvironment.getApplication(), LocalEventDetailActivity::class.java)
        val detail = Robolectric.buildActivity(LocalEventDetailActivity::class.java, link).setup()
        waitFor(Duration.ZERO) { detail.get().localEvent != null }

        val bridge = shadowOf(detail.get().binding!!.webView).getJavascriptInterface("NBJS") as JsBridge
        bridge.callNative("""{"action":"click_event_detail_more_btn","callback":"onMore"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val original = Robolectric.buildActivity(LocalEventOriDetailActivity::class.java,
            shadowOf(detail.get()).nextStartedActivity).setup()
        assertEquals("https://events.example/ev-1", shadowOf(original.get().binding!!.webView).lastLoadedUrl)

        original.get().binding!!.shareIcon.performClick()
        val insert = shadowOf(original.get()).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Holiday Lights Parade", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(1766188800000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1766196000000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        assertEquals("Old State Capitol Plaza, Springfield, IL", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        waitFor(Duration.ZERO) { "ev-1" in store.calendarEvents }
        assertTrue("ev-1" in store.calendarEvents)
        original.pause().stop().destroy()
        detail.pause().stop().destroy()
    }
}
