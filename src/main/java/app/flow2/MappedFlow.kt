package app.flow2

import app.imagesize.ImageSize
import app.imagesize.SizeDimension
import app.layout.LayoutConstraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream set of layout constraints into an image size.
 * Constraints with a zero maximum width or height yield no size and are skipped.
 */
class MappedFlow(
    @JvmField val upstream: Flow<LayoutConstraints>,
) : Flow<ImageSize> {
    /**
     * Each upstream value produces at most one emission, in upstream order; a value mapped to null
     * produces none, so downstream may see fewer sizes than upstream sent constraints.
     */
    override suspend fun collect(collector: FlowCollector<ImageSize>) {
        upstream.collect { value ->
            val mapped: ImageSize? =
                if (value.maxWidth == 0 || value.maxHeight == 0) {
                    null
                } else {
                    // An unbounded axis becomes Unbounded instead of using its maxWidth or
                    // maxHeight value, so only a bounded axis contributes a fixed dimension.
                    ImageSize(
                        if (value.hasBoundedWidth) SizeDimension.Fixed(value.maxWidth) else SizeDimension.Unbounded,
                        if (value.hasBoundedHeight) SizeDimension.Fixed(value.maxHeight) else SizeDimension.Unbounded,
                    )
                }
            if (mapped != null) {
                collector.emit(mapped)
            }
        }
    }
}
