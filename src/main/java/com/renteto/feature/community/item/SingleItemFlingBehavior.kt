/*
 * Snaps or caps flings in a staggered grid based on the topmost visible item. performFling reads
 * the layout and returns early for an empty layout or a blocked forward fling. It then either
 * launches animateScrollToItem on the injected coroutine scope or runs a capped decay through
 * performDecayFling. Every path after the empty-layout check reports zero leftover velocity.
 */
package com.renteto.feature.community.item

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridLayoutInfo

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay

import androidx.compose.ui.unit.Density

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue

import app.work3.DisplayUtils

import kotlin.math.abs
import kotlin.math.min

class SingleItemFlingBehavior(
    val state: LazyStaggeredGridState,
    private val coroutineScope: CoroutineScope,
    private val density: Density
) : FlingBehavior {


    /**
     * Runs a spline decay from the fling velocity and scrolls by each frame's delta, clamped to
     * ±maxDistance. lastValue adds only what scrollBy consumed, so the animation cancels once the
     * consumed total reaches maxDistance.
     */
    private suspend fun performDecayFling(
        scope: ScrollScope,
        initialVelocity: Float,
        decay: DecayAnimationSpec<Float>,
        maxDistance: Float,
    ): Float {
        var lastValue = 0f
        @Suppress("MagicNumber")
        AnimationState(0f, initialVelocity).animateDecay(
            decay,
            false
        ) {
            val delta = value - lastValue
            var coercedDelta: Float = delta.coerceIn(-maxDistance, maxDistance)
            coercedDelta = scope.scrollBy(coercedDelta)
            lastValue += coercedDelta
            if (abs(lastValue) >= abs(maxDistance)) cancelAnimation()
        }
        return 0f
    }

    override suspend fun ScrollScope.performFling(
            initialVelocity: Float,
    ): Float {
        val layoutInfo: LazyStaggeredGridLayoutInfo = state.layoutInfo
        val visibleItemsInfo = layoutInfo.visibleItemsInfo

        // Offsets and sizes are packed; the lower 32 bits hold the vertical component
        val firstVisibleItem =
            visibleItemsInfo.minByOrNull { it.offset.y } ?: return initialVelocity
        val layoutSize = layoutInfo.viewportSize.height
        val firstItemSize = firstVisibleItem.size.height
        val isHeaderBiggerThanViewPort = firstItemSize > layoutSize

        // Space from the item's top to the viewport bottom, floored at 0. For example, a viewport
        // of 1000 and offset.y of -200 give 1200, and with an item height of 1500 the collapse
        // space is 300.
        val firstItemAvailableScrollSpace =
                (layoutSize - firstVisibleItem.offset.y)
                    .takeIf { it >= 0 } ?: 0
        val firstItemAvailableCollapseSpace =
                firstVisibleItem.size.height - firstItemAvailableScrollSpace


        // Pixels of the item hidden above the viewport top; this is positive only when the item is
        // partly scrolled off.
        val expandBySize = -firstVisibleItem.offset.y
        val isFirstVisibleCollapsed = firstItemAvailableScrollSpace >= firstVisibleItem.size.height
        val isTopAppBarCollapsed = firstVisibleItem.offset.y >= 0

        val isFlingingDown = initialVelocity < 0f
        val isFlingingUp = initialVelocity > 0f
        val canFlingUp = state.canScrollForward

        // A positive fling is dropped when the list cannot scroll forward.
        if (!canFlingUp && isFlingingUp) {
            return 0f
        }

        val decay = SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec<Float>()
        // Distance the unclamped decay would travel; it is used only as an upper bound on the
        // capped flings.
        val animatedScrollDistance =
                decay.calculateTargetValue(0f, initialVelocity)
        // Snap case: the item fits the viewport, a backward fling starts with its top at or below
        // the viewport top, or a forward fling starts once it is fully scrolled through. The
        // scroll runs on the external scope, so performFling returns at once.
        if (!isHeaderBiggerThanViewPort || (isFlingingDown && isTopAppBarCollapsed) || (isFlingingUp && isFirstVisibleCollapsed)
        ) {
            coroutineScope.launch {
                // Forward flings move to the next item; other flings realign the current item to
                // its top.
                val baseIndex = if(isFlingingUp)firstVisibleItem.index + 1 else firstVisibleItem.index
                val targetIndex: Int = (baseIndex).coerceIn(0, layoutInfo.totalItemsCount - 1)
                state.animateScrollToItem(targetIndex, 0)

            }
            return 0f // leftover velocity should be zero
        }

        // 向下滑动
        if (isFlingingDown) {
            // Reveals at most the hidden top part of the item.
            if (expandBySize > 0) {
                return performDecayFling(
                    this,
                    initialVelocity,
                    decay,
                    maxDistance = min(abs(animatedScrollDistance), expandBySize.toFloat())
                        .coerceAtLeast(0f)
                )
            }
        } else if (isFlingingUp) {
            // In the example above, a forward fling scrolls at most 300 px plus 100 dp, or the
            // decay distance if that is smaller.
            if (firstItemAvailableCollapseSpace > 0) {

                return performDecayFling(
                    this,
                    initialVelocity,
                    decay,
                    maxDistance = min(abs(animatedScrollDistance), firstItemAvailableCollapseSpace.toFloat() + DisplayUtils.dpToPx(100))
                        .coerceAtLeast(0f)
                )
            }
        }
        return 0f
    }
}
