package com.renteto.feature.map

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The saved places page lists the user's places; its switch turns a place's alerts off and its edit area removes it. */
@RunWith(RobolectricTestRunner::class)
class MapSaveLocationListActivityTest {

    @Test
    fun savedPlaceIsListedSwitchedAndRemoved() {
        val store = ApiServer.start().store()
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        val token = cookie.substringAfter("=")
        store.savePlace(token, mapOf("google_place_id" to "gp-riverside", "description" to "Riverside Park",
            "address" to "1 River Rd, Springfield", "lat" to "39.8", "lon" to "-89.6"))
        LocalServerConfig.install(cookie)

        val intent = Intent(RuntimeEnvironment.getApplication(), MapSaveLocationListActivity::class.java)
        val activity = Robolectric.buildActivity(MapSaveLocationListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor(Duration.ZERO) { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("Riverside Park", row.findViewById<android.widget.TextView>(R.id.tv_description).text.toString())

        row.findViewById<View>(R.id.switch_notify).performClick()
        waitFor(Duration.ZERO) { store.savedPlaces(token)[0].asJsonObject.get("notify_status").asInt == 2 }
        assertEquals(2, store.savedPlaces(token)[0].asJsonObject.get("notify_status").asInt)

        list.getChildAt(0).findViewById<View>(R.id.edit_area).performClick()
        waitFor(Duration.ZERO) { list.childCount == 0 }
        assertEquals(0, store.savedPlaces(token).size())
        assertTrue(activity.findViewById<View>(R.id.content_layout).visibility == View.VISIBLE)
    }
}
