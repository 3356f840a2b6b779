/*
 * Computes lane sizes and their start offsets for one available width, and reuses the last
 * GeoIpCallback when both the constraints and the density scale match the previous call. On a miss
 * it first stores the new key. It then subtracts horizontal padding from the maximum width, asks
 * state.laneCalculator for the lanes, and has state.arrangement fill one offset per lane.
 */
package app.layout

import androidx.compose.foundation.layout.f_2
import checks.LayoutWarnings
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Constraints
import unit.ConstraintsFactory
import androidx.compose.ui.unit.LayoutDirection

// Caches staggered grid measure results to avoid redundant work when constraints
// and density haven't changed.
class StaggeredGridMeasureCache(val state: AdLogger) : StaggeredMeasureProvider {
    var lastConstraints: Long = ConstraintsFactory.create(0, 0, 15)
    var cachedResult: GeoIpCallback? = null
    var density: Float = 0f

    override fun measure(density: Density, availableSpace: Long): GeoIpCallback {
        val previousResult = cachedResult
        // cachedResult starts null, so the first call always computes; fontScale is not part of
        // the key, only density.density.
        if (previousResult != null &&
            Constraints.isSame(lastConstraints, availableSpace) &&
            this.density == density.density
        ) return previousResult

        lastConstraints = availableSpace
        this.density = density.density

        val layoutDirection = LayoutDirection.Ltr
        val padding = state.contentPadding
        val startPadding = f_2.d(padding, layoutDirection)
        val horizontalPadding = f_2.c(padding, layoutDirection) + startPadding

        if (Constraints.maxWidth(availableSpace) == Int.MAX_VALUE) {
            LayoutWarnings.warn("LazyVerticalStaggeredGrid's width should be bound by parent.")
        }

        // For example, a max width of 1080 px with 16 dp of horizontal padding at density 2.625
        // leaves 1080 - 42 = 1038 px.
        val totalSpace = Constraints.maxWidth(availableSpace) -
            density.roundToPx(horizontalPadding)
        val arrangementSpacing = density.roundToPx(state.arrangement.spacing)
        val lanes = state.laneCalculator.calculateLanes(totalSpace, arrangementSpacing)
        // Starts at zero for every lane and is filled in place by arrange below.
        val positions = IntArray(lanes.size) { 0 }

        state.arrangement.arrange(density, totalSpace, lanes, layoutDirection, positions)

        val result = GeoIpCallback(positions, lanes)
        cachedResult = result
        return result
    }
}
