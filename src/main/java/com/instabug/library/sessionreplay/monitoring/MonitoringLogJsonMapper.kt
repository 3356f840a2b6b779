package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.map.Mapper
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

        val wireframesSize = from.wireframesSize
        // Adds all four size fields: with wireframes 100, network 20, interactions 5 and metadata
        // 3, "t" is 128.
        val totalSize: Long = wireframesSize + from.networkSize
            .plus(from.userInteractionsSize)
            .plus(from.metadataSize)

        jsonObject.put("il", from.wireframesSize)
        jsonObject.put("nl", from.networkSize)
        jsonObject.put("ul", from.userInteractionsSize)
        jsonObject.put("sml", from.metadataSize)
        jsonObject.put("t", totalSize)
        jsonObject.put("st", from.timestamp)
        jsonObject.put("s", from.samplingRate)
        jsonObject.put("ss", from.sessionSize)
        jsonObject.put("sss", from.screenshotsSize)

        jsonObject.put("e", JSONArray(from.errors))

        return jsonObject
    }

    private fun collectDataFlags(monitoringLog: MonitoringLog): JSONArray {
        val dataFlagsJSONArray = JSONArray()

        // A flag is set only for a strictly positive value, so zero or negative sampling, session
        // or screenshot sizes set no flag.
        if (monitoringLog.samplingRate > 0) {
            dataFlagsJSONArray.put("Sampling")
        }

        if (monitoringLog.sessionSize > 0) {
            dataFlagsJSONArray.put("SessionSize")
        }

        if (monitoringLog.isDiskSizeExceeded) {
            dataFlagsJSONArray.put("DiskSize")
        }

        if (monitoringLog.screenshotsSize > 0) {
            dataFlagsJSONArray.put("ScreenshotsSize")
        }

        if (monitoringLog.isSdkSampled) {
            dataFlagsJSONArray.put("SDKSampled")
        }

        return dataFlagsJSONArray
    }

    companion object
}
