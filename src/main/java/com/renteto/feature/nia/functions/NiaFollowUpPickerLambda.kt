/*
 * Provides a Compose lambda that turns an "options" list into follow-up choices for NiaPicker. The
 * chosen item's text and function name are reported through the ToolCallback.
 */
package com.renteto.feature.nia.functions

import androidx.compose.runtime.Composable
import com.renteto.feature.nia.functions.ui.FunctionFollowUp
import com.renteto.feature.nia.functions.ui.NiaPicker
import callback.ToolCallback

object NiaFollowUpPickerLambda {
    private val lambda: @Composable (Map<String, Any?>, ToolCallback?) -> Unit =
        { params: Map<String, Any?>, listener: ToolCallback? ->
            val options = params["options"]
            if (options is List<*>) {
                // An option may be a bare string or a map. For example,
                // {"text":"More","function":{"name":"f"}} becomes FunctionFollowUp("More","f").
                val followUps = options.mapNotNull { raw ->
                    when (raw) {
                        is String -> FunctionFollowUp(raw)

                        is Map<*, *> -> {
                            val text = raw["text"] as? String
                            val function = raw["function"] as? Map<*, *>
                            val functionName = function?.get("name") as? String
                            // A map without a String "text" yields null and is dropped. A missing
                            // function name stays null.
                            text?.let { FunctionFollowUp(it, functionName) }
                        }

                        else -> null
                    }
                }
                // The picker is not drawn when no option parses.
                if (followUps.isNotEmpty()) {
                    NiaPicker(followUps) { item ->
                        listener?.onResult(item.text, item.functionName ?: "")
                    }
                }
            }
        }

    public fun getLambda(): @Composable (Map<String, Any?>, ToolCallback?) -> Unit {
        return lambda
    }

}
