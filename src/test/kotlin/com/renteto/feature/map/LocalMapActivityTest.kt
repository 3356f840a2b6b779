package com.renteto.feature.map

import android.content.Intent
import apiserver.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local map opens on the type it is given, with a tab per map type over the map. */
@RunWith(RobolectricTestRunner::class)
class LocalMapActivityTest {

    @Test
    fun showsTheMapTypeTabs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocalMapActivity::class.java)
            .putExtra("type", "precipitation")
        val activity = Robolectric.buildActivity(LocalMapActivity::class.java, intent).setup().get()

        assertEquals(LocalMapType.PRECIPITATION.index, activity.mapTypeIndex)
        val texts = texts(activity.window.decorView)
        assertEquals(listOf("Safety", "Precipitation", "Weather Alert"),
            texts.filter { it in setOf("Safety", "Precipitation", "Weather Alert") })
    }
}
