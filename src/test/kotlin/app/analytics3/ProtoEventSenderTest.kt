package app.analytics3

import analytics.AnalyticsManager
import android.os.Looper
import appcontext.AppContextHolder
import com.renteto.feature.community.CommunityTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A client-log protobuf event (a community post's draft opened) reaches the analytics client with its fields. */
@RunWith(RobolectricTestRunner::class)
class ProtoEventSenderTest {

    @Test
    fun protobufEventReachesTheAnalyticsClient() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())

        CommunityTracker.reportCommunityPostCreate("draft-41", "feed_fab")
        shadowOf(Looper.getMainLooper()).idle()

        val event = AnalyticsManager.getInstance().events.last { it.getString("event_type") == "comm_post_create" }
        val properties = event.getJSONObject("event_properties")
        assertEquals("draft-41", properties.getString("draft_id"))
        assertEquals("feed_fab", properties.getString("source"))
    }
}
