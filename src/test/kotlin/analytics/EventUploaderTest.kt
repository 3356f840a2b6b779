package analytics

import android.os.Looper
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class EventUploaderTest {

    @Test
    fun referrerParametersBecomeUserProperties() {
        // What the install referrer handler reports for "utm_source=google&utm_campaign=spring%20sale".
        EventUploader.trackQuery("utm_source=google&utm_campaign=spring%20sale", "rf-")

        // The app's own start may identify the user meanwhile (other properties): this identify is the one with the referrer's.
        val identify = AnalyticsManager.getInstance().events.last {
            it.getString("event_type") == "\$identify" && it.optJSONObject("user_properties")?.optJSONObject("\$set")?.has("rf-utm_source") == true
        }
        val set = identify.getJSONObject("user_properties").getJSONObject("\$set")
        assertEquals("google", set.getString("rf-utm_source"))
        assertEquals("spring sale", set.getString("rf-utm_campaign"))
        assertEquals("google", AnalyticsManager.getInstance().userProperties.getString("rf-utm_source"))
    }

    @Test
    fun catalogedEventReachesTheAnalyticsClient() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val attrs = JsonObject()
        attrs.addProperty("tab", "for_you")

        // Priority 4: the event goes to the analytics SDK, delivered on the main thread.
        EventRouter.logEvent(TrackingEvent2.VIDEO_TAB_SWITCHED, attrs)
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        val event = AnalyticsManager.getInstance().events.last { it.getString("event_type") == "video_tab_switched" }
        val properties = event.getJSONObject("event_properties")
        assertEquals("for_you", properties.getString("tab"))
        assertTrue(properties.has("Session Reason"))
    }
}
