/*
 * Pads an element for the on-screen keyboard after subtracting the gap between the element's
 * bottom edge and the bottom of the root layout. Each layout pass measures that gap in pixels and
 * stores it in a remembered state. The stored value is converted to dp and consumed as window
 * insets before imePadding runs. As a result, the element is padded only for the part of the
 * keyboard that actually reaches it.
 */
package com.renteto.feature.nia.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

object PositionAwareImePadding : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(
        composable: Modifier
    ): Modifier {
        // Pixels between this element's bottom edge and the bottom of the root layout
        val insetBottom = remember { mutableStateOf(0) }
        // The gap is known only after layout, so the first composition uses 0. Writing the
        // measured value into the state triggers a recomposition with the real gap.
        val positioned = composable.onGloballyPositioned { coordinates ->
            onPositioned(insetBottom, coordinates)
        }
        // For example, a 300 px gap at density 2.5 becomes 120 dp. A 900 px keyboard then adds
        // only 600 px of padding.
        val resolved = PaddingValues(
            bottom = (readInsetBottom(insetBottom) / LocalDensity.current.density).dp
        )
        // consumeWindowInsets must come before imePadding; otherwise the padding would cover the
        // full keyboard height.
        return positioned.consumeWindowInsets(resolved).imePadding()
    }

    private fun readInsetBottom(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeInsetBottom(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun onPositioned(state: MutableState<Int>, coordinates: LayoutCoordinates) {
        val root = coordinates.findRootCoordinates()
        // The window y position plus the height gives the element's bottom edge. The difference
        // from the root height is truncated to whole pixels.
        val composableBottom = coordinates.positionInWindow().y + coordinates.size.height
        writeInsetBottom(state, (root.size.height - composableBottom).toInt())
    }
}
