/*
 * Adds docId and the up and down counts it was built with to the JSON it is given; the handler
 * argument isn't stored.
 */
package app.jsbridge

import app.dispatch2.JsonCallback
import org.json.JSONObject

internal class ThumbsState(
    handler: MultiActionHandler,
    private val docId: String,
    private val upCount: Int,
    private val downCount: Int
) : JsonCallback {

    override fun onResult(jsonObj: JSONObject) {
        jsonObj.put("docId", docId)
        jsonObj.put("upCount", upCount)
        jsonObj.put("downCount", downCount)
    }
}
