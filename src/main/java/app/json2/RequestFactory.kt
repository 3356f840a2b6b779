/*
 * Builds the JSON payload for a request and runs a registered tool by name, wrapping the outcome
 * in a JSON object. buildPayload reads app info and the optional RequestConfig, then lists the
 * tool schemas from FunctionRegistry followed by any stored error entries. invokeTool calls
 * FunctionRegistry and formats the result through formatResult.
 */
package app.json2

import android.os.Build
import model.RequestConfig
import belriro.FunctionRegistry
import belriro.appInfo
import belriro.lastError
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

object RequestFactory {
    fun buildPayload(sessionId: String, config: RequestConfig?): JSONObject = jsObj {
        val pid = appInfo["packageName"] as String? ?: ""
        // "com.example.chat" gives "chat"; a name with no dot is kept whole, and a missing package
        // name gives empty strings for both app ids.
        val appName = pid.substringAfterLast('.', pid)
        this["sessionId"] = sessionId
        this["userId"] = config?.userId.orEmpty()
        this["appId"] = pid
        this["appid"] = appName
        this["appVersion"] = appInfo["versionName"] as String? ?: ""
        this["sdkVersion"] = "1.0.0"
        this["context"] = config?.context ?: JSONObject() 
        this["timestamp"] = System.currentTimeMillis()
        
        this["clientInfo"] = jsObj {
            this["device"] = "android"
            this["osVersion"] = Build.VERSION.RELEASE
        }
        
        // Entries of the stored JSON array string are appended to the registered tools
        this["tools"] = JSONArray(FunctionRegistry.getToolSchemas().values).apply {
            // A stored entry that is not a JSON object makes getJSONObject throw a JSONException
            // out of buildPayload.
            lastError?.let { errors ->
                JSONArray(errors).run {
                    for (i in 0 until length()) {
                        this@apply.put(getJSONObject(i))
                    }
                }
            }
        }
    }

    fun formatResult(result: Any?): String = when {
        result == Unit::class -> "Function executed successfully"
        // The Unit value itself lands here.
        result == Unit -> "Function executed successfully"
        else -> result.toString()
    }

    /**
     * Cancellation is rethrown so the coroutine stops; any other exception from the call or from
     * formatting becomes a result with success false and the exception text.
     */
    suspend fun invokeTool(name: String, args: String): JSONObject {
        val toolResult: Any?
        try { toolResult = FunctionRegistry.callSuspendFunction(name, args) }
        catch (e: CancellationException) { throw e }
        catch (e: Exception) { return jsObj {
            this["result"] = e.toString()
            this["success"] = false
            this["name"] = name
        }}
        return try {
            jsObj {
                this["result"] = formatResult(toolResult)
                this["success"] = true
                this["name"] = name
            }
        } catch(e: Exception) {
            jsObj {
                this["result"] = e.toString()
                this["success"] = false
                this["name"] = name
            }
        }
    }
}
