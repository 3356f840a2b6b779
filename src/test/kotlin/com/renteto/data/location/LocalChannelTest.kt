package com.renteto.data.location

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's local channel object read into the app's LocalChannel. */
@RunWith(RobolectricTestRunner::class)
class LocalChannelTest {

    @Test
    fun readsThePlaceAndItsCoordinates() {
        val channel = LocalChannel.fromJson(JSONObject(
            """{"localName":"Riverside","postCode":"92501","lat":"33.9806","lon":"-117.3755"}"""))
        assertEquals(listOf("Riverside", "92501", "33.9806", "-117.3755"),
            listOf(channel.localName, channel.fromId, channel.lat, channel.lon))
    }
}
