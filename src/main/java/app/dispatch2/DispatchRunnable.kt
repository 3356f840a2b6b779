package app.dispatch2

import org.json.JSONObject

/**
 * The JS bridge's reply to an action it has no handler for (kind 0): payload is the call's
 * ResponseSender.
 */
class DispatchRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val payload = payload as JsBridge.ResponseSender
                try {
                    // The reply script is built on a copy of payload.buffer, so the sender's
                    // buffer is not changed.
                    val jsCode = StringBuilder(payload.buffer)
                    val result = JSONObject()
                    result.put("success", 0)
                    result.put("errMsg", "NOT_SUPPORTED")
                    JsBridge.ResponseSender.appendJson(jsCode, result)

                    // Any exception while building or sending the reply is swallowed, so a failed
                    // reply is silently dropped.
                    payload.webView.evaluateJavascript(jsCode.toString(), null)
                } catch (e: Exception) {
                }
            }
        }
    }
}
