/*
 * Writes a document id and its up and down vote counts into the JSON reply sent back through the
 * bridge.
 */
package app.jsbridge

import app.dispatch2.JsonCallback
import org.json.JSONObject

class ThumbCountsPayload(val docId: String,
                         val upCount: Int,
                         val downCount: Int): JsonCallback {
    override fun onResult(jsonObj: JSONObject) {
        jsonObj.put("docId", docId)
        jsonObj.put("upCount", upCount)
        jsonObj.put("downCount", downCount)
    }
}
