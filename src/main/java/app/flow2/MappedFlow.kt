package app.flow2

import androidx.compose.ui.unit.Constraints
import coil.size.Dimension
import coil.size.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream set of layout constraints into an image size.
 * Constraints with a zero maximum width or height yield no size and are skipped.
 */
class MappedFlow(
    @JvmField val upstream: Flow<Constraints>,
) : Flow<Size> {
    /**
     * Each upstream value produces at most one emission, in upstream order; a value mapped to null
     * produces none, so downstream may see fewer sizes than upstream sent constraints.
     */
    override suspend fun collect(collector: FlowCollector<Size>) {
        upstream.collect { value ->
            val mapped: Size? =
                if (value.maxWidth == 0 || value.maxHeight == 0) {
                    null
                } else {
                    // An unbounded axis becomes Unbounded instead of using its maxWidth or
                    // maxHeight value, so only a bounded axis contributes a fixed dimension.
                    Size(
                        if (value.hasBoundedWidth) Dimension.Pixels(value.maxWidth) else Dimension.Undefined,
                        if (value.hasBoundedHeight) Dimension.Pixels(value.maxHeight) else Dimension.Undefined,
                    )
                }
            if (mapped != null) {
                collector.emit(mapped)
            }
        }
    }
}
