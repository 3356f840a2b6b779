package com.renteto.feature.map

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.renteto.R
import com.renteto.feature.map.precipitation.widget.TimelineSeekbar
import com.renteto.feature.map.safety.SafetyTimeRange
import com.renteto.feature.map.safety.view.SafetyTimeRangePopupView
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
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The local map opens on the type it is given, with a tab per map type over the map; the safety tab tapped again
 * offers the crime time ranges (a bottom popup), and the range picked shows on the tab and asks for its markers.
 */
@RunWith(RobolectricTestRunner::class)
class LocalMapActivityTest {

    private var controller: ActivityController<LocalMapActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        CameraUpdateFactory::class.java.getDeclaredField("zza").apply { isAccessible = true }.set(null, null)
    }

    private fun open(type: String): LocalMapActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocalMapActivity::class.java).putExtra("type", type)
        controller = Robolectric.buildActivity(LocalMapActivity::class.java, intent).setup()
        return controller!!.get()
    }

    @Test
    fun showsTheMapTypeTabs() {
        val activity = open("precipitation")

        assertEquals(LocalMapType.PRECIPITATION.index, activity.mapTypeIndex)
        val texts = texts(activity.window.decorView)
        assertEquals(listOf("Safety", "Precipitation", "Weather Alert"),
            texts.filter { it in setOf("Safety", "Precipitation", "Weather Alert") })
    }

    /**
     * The map Play services would hand the screen (there are none here): it sees [area] and answers every other
     * call with nothing.
     */
    private fun <T> device(type: Class<T>, area: LatLngBounds): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        val returns = method.returnType
        when {
            method.name == "toString" -> "map"
            returns == CameraPosition::class.java -> CameraPosition(area.center, 6f, 0f, 0f)
            returns == VisibleRegion::class.java -> VisibleRegion(area.southwest, LatLng(area.southwest.latitude, area.northeast.longitude),
                LatLng(area.northeast.latitude, area.southwest.longitude), area.northeast, area)
            returns.isInterface -> device(returns, area)
            returns.isPrimitive && returns != Void.TYPE -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(returns, 1), 0)
            else -> null
        }
    })

    @Test
    fun precipitationPageShowsTheRadarFramesUpToNow() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        val area = LatLngBounds(LatLng(33.9, -117.5), LatLng(34.1, -117.2))
        val activity = open("precipitation")
        CameraUpdateFactory.zza(device(ICameraUpdateFactoryDelegate::class.java, area))

        activity.onMapReady(GoogleMap(device(IGoogleMapDelegate::class.java, area)))
        var timeline: TimelineSeekbar? = null
        waitFor { timeline = activity.findViewById(R.id.v_seekbar); timeline != null }

        val frames = server.store().radarFrames(mapOf("sw_lat" to "33.9", "sw_lng" to "-117.5", "ne_lat" to "34.1",
            "ne_lng" to "-117.2", "zoom" to "6"))
        assertEquals(frames.size() - 1, timeline!!.max)
        assertEquals("past", frames[timeline!!.progress].asJsonObject.get("indicator").asString)
        assertEquals("future", frames[timeline!!.progress + 1].asJsonObject.get("indicator").asString)
    }

    @Test
    fun safetyTabOffersTheCrimeTimeRanges() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        val area = LatLngBounds(LatLng(33.9, -117.5), LatLng(34.1, -117.2))
        val activity = open("safety")
        CameraUpdateFactory.zza(device(ICameraUpdateFactoryDelegate::class.java, area))
        activity.onMapReady(GoogleMap(device(IGoogleMapDelegate::class.java, area)))
        val asked = { server.requests().count { it.endsWith("map/get-markers-by-bound") } }
        // The first markers of the area, if the map's start asks for them.
        waitFor(times = 30) { asked() > 0 }
        val before = asked()

        var tab: View = textViews(activity.window.decorView).first { it.text.toString() == "Safety" }
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor = activity.window.decorView as ViewGroup
        val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<SafetyTimeRangePopupView>().single()
        val rows = popup.findViewById<ViewGroup>(R.id.time_range_layout).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        assertEquals(SafetyTimeRange.values().map { it.desc }, rows.map { texts(it).single() })
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.check_icon_view).visibility)

        rows.single { texts(it).single() == SafetyTimeRange.ONE_MONTH.desc }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(popup.isShow)
        assertTrue(texts(activity.window.decorView).contains(SafetyTimeRange.ONE_MONTH.desc))
        waitFor { asked() > before }
        assertTrue(asked() > before)
    }

    @Test
    fun anotherTypeTappedBeforeTheMapIsReady() {
        val activity = open("precipitation")

        var tab: View = textViews(activity.window.decorView).first { it.text.toString() == "Safety" }
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LocalMapType.SAFETY.index, activity.mapTypeIndex)
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
