// Stand-in for Amazon Publisher Services' DTBAdSize (the APS SDK is not served): a slot's size,
// its slot UUID and the publisher settings sent with it.
package com.amazon.device.ads

import org.json.JSONObject

class DTBAdSize(val width: Int, val height: Int, val slotUUID: String?) {
    var pubSettings: JSONObject? = null
        private set

    fun setPubSettings(settings: JSONObject?) {
        pubSettings = settings
    }
}
