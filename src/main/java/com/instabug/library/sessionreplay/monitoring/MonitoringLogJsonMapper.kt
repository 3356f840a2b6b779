/*
 * Turns one monitoring log into a compact JSON record: a few checks become named flags in a "dd"
 * array, four size values are written under their own keys and summed into "t", and the remaining
 * values and the list from b() are copied alongside.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.map.Mapper
import com.instabug.library.sessionreplay.monitoring.m as MonitoringLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * map monitoring data that are grouped in [MonitoringLog] to Json Record
 */
internal class MonitoringLogJsonMapper : Mapper<MonitoringLog, JSONObject> {

    override fun map(from: MonitoringLog): JSONObject {
        val jsonObject = JSONObject()

        val dataFlagsJSONArray = collectDataFlags(from)

        // The "dd" key is left out entirely when no flag applies, rather than written as an empty
        // array.
        if (dataFlagsJSONArray.length() != 0) jsonObject.put("dd", dataFlagsJSONArray)

        // t is c() + d() + k() + g(); for example 10, 20, 5 and 0 give 35.
        val wireframesSize = from.c()
        val totalSize: Long = wireframesSize + from.d()
            .plus(from.k())
            .plus(from.g())

        jsonObject.put("il", from.c())
        jsonObject.put("nl", from.d())
        jsonObject.put("ul", from.k())
        jsonObject.put("sml", from.g())
        jsonObject.put("t", totalSize)
        jsonObject.put("st", from.f())
        jsonObject.put("s", from.e())
        jsonObject.put("ss", from.j())
        jsonObject.put("sss", from.h())

        jsonObject.put("e", JSONArray(from.b()))

        return jsonObject
    }

    /**
     * Flags are appended in a fixed order; the three numeric checks fire only above zero, so zero
     * or negative values add nothing.
     */
    private fun collectDataFlags(monitoringLog: MonitoringLog): JSONArray {
        val dataFlagsJSONArray = JSONArray()

        if (monitoringLog.e() > 0) {
            dataFlagsJSONArray.put("Sampling")
        }

        if (monitoringLog.j() > 0) {
            dataFlagsJSONArray.put("SessionSize")
        }

        if (monitoringLog.a()) {
            dataFlagsJSONArray.put("DiskSize")
        }

        if (monitoringLog.h() > 0) {
            dataFlagsJSONArray.put("ScreenshotsSize")
        }

        if (monitoringLog.l()) {
            dataFlagsJSONArray.put("SDKSampled")
        }

        return dataFlagsJSONArray
    }

    companion object
}
