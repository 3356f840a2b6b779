package com.renteto.feature.push.dialog

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import app.weather.Location2
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.data.location.LocationMgr
import com.renteto.feature.newslist.NewsChannelListActivity
import com.renteto.feature.push.MultiDialogUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A weather dialog push shows the server's forecast for the current place; a tap on it opens the weather channel of that place. */
@RunWith(RobolectricTestRunner::class)
class PushWeatherDialogPushActivityTest {

    private val locations = LocationMgr.getInstance()
    private val before = ArrayList(locations.locations)

    @After
    fun restoreThePlaces() {
        locations.setLocations(before, false, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheForecastAndOpensTheWeatherChannel() {
        ApiServer.start()
        LocalServerConfig.install()
        locations.setLocations(mutableListOf(Location2("62701", "Springfield")), false, false)
        shadowOf(Looper.getMainLooper()).idle()
        val push = PushData.fromJsonStr("""{"pushId":"4809","reason":"local","rid":"0aAAa001","title":"Weather",""" +
            """"desc":"Weather","disablePermissionPushStyle":5,"dialogCopyWriting":"Your forecast for today"}""")!!
        val posted = shadowOf(MultiDialogUtils.getDialogPushIntent(RuntimeEnvironment.getApplication(), push)).savedIntents[0]
        val activity = Robolectric.buildActivity(PushWeatherDialogPushActivity::class.java, posted).setup().get()

        val card = activity.findViewById<ViewGroup>(R.id.weatherItem)
        repeat(100) {
            if (card.childCount > 0) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("Your forecast for today", activity.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("40", card.findViewById<TextView>(R.id.weatherTv).text.toString())

        card.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NewsChannelListActivity::class.java.name, opened.component?.className)
        assertEquals("62701", opened.getStringExtra("zipcode"))
        assertTrue(activity.isFinishing)
    }
}
