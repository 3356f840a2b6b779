package com.renteto.feature.search.location

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.location.LocationMgr
import com.renteto.feature.widgets.CusEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The location sheet: a typed town lists the server's matching places, and the one picked is kept as the reader's default. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationActivityTest {

    @Test
    fun pickedPlaceIsKeptAsTheDefault() {
        val store = ApiServer.start().store()
        val answer = store.register("places" + System.nanoTime() + "@example.com", "places-pass", "Places")
        LocalServerConfig.install(answer.get("cookie").asString)
        val intent = SearchLocationActivity.launchIntent(RuntimeEnvironment.getApplication(), true)
        val activity = Robolectric.buildActivity(SearchLocationActivity::class.java, intent).setup().get()
        waitFor { false }
        val sheet = activity.supportFragmentManager.findFragmentByTag(LocationBottomFragment.TAG) as LocationBottomFragment
        val content = sheet.requireView()

        content.findViewById<CusEditText>(R.id.searchEditText).setText("Springfield")
        waitFor { "IL, " in texts(content).toString() }
        // a place is read by its postal code
        assertTrue(texts(content).toString(), "IL, 62701" in texts(content))
        val rows = content.findViewById<ViewGroup>(R.id.searchList)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).toString().contains("IL, ") }
        row.findViewById<View>(R.id.ll_location_detail).performClick()

        val profileId = answer.get("profile_id").asString
        waitFor { store.locations(profileId) != null && LocationMgr.getInstance().currentLocation != null }
        assertTrue(store.locations(profileId).toString(), store.locations(profileId)!!.contains("\"city\":\"Springfield\""))
        // the app's own list of places now starts with the picked one, its primary place
        assertEquals("Springfield, IL", LocationMgr.getInstance().currentLocation?.name)
        assertEquals("Springfield, IL", LocationMgr.getInstance().locations.firstOrNull()?.name)
    }

    /** A new process knows no place. */
    @After
    fun forgetPlaces() {
        LocationMgr.getInstance().setLocations(ArrayList(), false, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
