package com.renteto.feature.search.location

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.location.LocationMgr
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.widgets.CusEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The location sheet, opened from the header of home's Local tab: a typed town lists the server's matching places,
 * the one picked is kept as the reader's default, and the Local tab, back on home, asks again and shows that place.
 */
@RunWith(RobolectricTestRunner::class)
class SearchLocationActivityTest {

    private var home: ActivityController<HomeActivity>? = null

    @Test
    fun pickedPlaceIsKeptAsTheDefaultAndTheLocalFeedShowsIt() {
        val store = ApiServer.start().store()
        val answer = store.register("places" + System.nanoTime() + "@example.com", "places-pass", "Places")
        LocalServerConfig.install(answer.get("cookie").asString)
        val app = RuntimeEnvironment.getApplication()
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        val activity = home!!.get()
        // The user opens the Local tab: without a place it shows no place's card.
        val tabBar = activity.findViewById<View>(R.id.main_tab)
        val local = app.getString(2132019368)
        waitFor { titled(tabBar, local) != null }
        clickableOf(titled(tabBar, local)!!).performClick()
        waitFor(times = 20) { false }
        assertFalse(feedTexts(activity).toString(), "Springfield, IL" in feedTexts(activity))

        // and taps the place in home's header, which opens the location sheet
        activity.findViewById<View>(R.id.view_header_bar).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SearchLocationActivity::class.java.name, started.component?.className)
        home!!.pause().stop()
        val picker = Robolectric.buildActivity(SearchLocationActivity::class.java, started).setup()
        waitFor { false }
        val sheet = picker.get().supportFragmentManager.findFragmentByTag(LocationBottomFragment.TAG) as LocationBottomFragment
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

        // Back on home, the Local tab asks for its news again (channel k1174, which names no place: the server answers
        // for the reader's primary place, now 62701), and the feed shows that place's weather card.
        picker.get().onBackPressed()
        picker.pause().stop().destroy()
        home!!.restart().resume()
        waitFor { "Springfield, IL" in feedTexts(activity) }
        val condition = store.weatherCard("62701").getAsJsonObject("weather").get("condition").asString
        assertTrue(feedTexts(activity).toString(), feedTexts(activity).containsAll(listOf("Springfield, IL", condition)))
    }

    /** A new process knows no place and shows no home screen. */
    @After
    fun forgetPlaces() {
        home?.pause()?.stop()?.destroy()
        LocationMgr.getInstance().setLocations(ArrayList(), false, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the feed's Compose cards (the weather card of the Local tab's place). */
    private fun feedTexts(activity: HomeActivity): List<String> = semanticsNodes(activity.window.decorView)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun titled(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { titled(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickableOf(view: View): View = if (view.hasOnClickListeners()) view else clickableOf(view.parent as View)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
