/*
 * Provides a Compose lambda that shows a location selector and reports the chosen value through a
 * ToolCallback. It ignores the parameters.
 */
package com.renteto.feature.nia.functions

import androidx.compose.runtime.Composable
import com.renteto.feature.nia.functions.ui.SelectLocation
import callback.ToolCallback

object NiaSelectLocationLambda {
    private val lambda: @Composable (Map<String, Any?>, ToolCallback?) -> Unit =
        { _: Map<String, Any?>, listener: ToolCallback? ->
            SelectLocation { selected ->
                listener?.onResult(selected, "")
            }
        }

    public fun getLambda(): @Composable (Map<String, Any?>, ToolCallback?) -> Unit {
        return lambda
    }

}
