/*
 * Provides a Compose lambda that parses an "options" list into picker items and passes the
 * selected one to a ToolCallback. It follows the same parsing path as the follow-up picker.
 */
package com.renteto.feature.nia.functions

import androidx.compose.runtime.Composable
import com.renteto.feature.nia.functions.ui.FunctionFollowUp
import com.renteto.feature.nia.functions.ui.NiaPicker
import callback.ToolCallback

object NiaOptionsPickerLambda {
    private val lambda: @Composable (Map<String, Any?>, ToolCallback?) -> Unit =
        { params: Map<String, Any?>, listener: ToolCallback? ->
            val options = params["options"]
            if (options is List<*>) {
                // Bare strings become items without a function name, and maps contribute their
                // "text" and nested "function.name".
                val followUps = options.mapNotNull { raw ->
                    when (raw) {
                        is String -> FunctionFollowUp(raw)

                        is Map<*, *> -> {
                            val text = raw["text"] as? String
                            val function = raw["function"] as? Map<*, *>
                            val functionName = function?.get("name") as? String
                            // A map entry whose "text" is absent or not a String is dropped.
                            text?.let { FunctionFollowUp(it, functionName) }
                        }

                        else -> null
                    }
                }
                // With nothing parsed, no picker appears and the listener is never called.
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
