package com.renteto.feature.community.item

import K0.P_2
import K0.S_2
import K0.u_2

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import N3.F_2

import u2.d_2

import w0.s0_2

import x0.B_2
import x0.C_2
import x0.n0_2

import z0.l0_2

import kotlin.math.abs
import kotlin.math.min

class SingleItemFlingBehavior(
    val state: S_2,
    private val coroutineScope: CoroutineScope,
    private val density: d_2
) : FlingBehavior {


    /**
     * Scrolls by the decay animation's steps, each clamped to maxDistance, until the consumed
     * total reaches it. Always returns 0, so no velocity is left over.
     */
    private suspend fun performDecayFling(
        scope: ScrollScope,
        initialVelocity: Float,
        decay: x0.A_2<Float>,
        maxDistance: Float,
    ): Float {
        var lastValue = 0f
        @Suppress("MagicNumber")
        n0_2.d(
            F_2.a(28, 0f, initialVelocity),
            decay,
            false
        ) {
            // Subtract what was already consumed to turn the running value into this frame's step.
            val delta = e.value - lastValue
            var coercedDelta: Float = delta.coerceIn(-maxDistance, maxDistance)
            // scrollBy returns the amount actually consumed, which can be less at a list edge, so
            // lastValue tracks real movement.
            coercedDelta = scope.scrollBy(coercedDelta)
            lastValue += coercedDelta
            if (abs(lastValue) >= abs(maxDistance)) a()
        }
        return 0f
    }

    override suspend fun ScrollScope.performFling(
            initialVelocity: Float,
    ): Float {
        val layoutInfo: u_2 = state.b()
        val visibleItemsInfo = layoutInfo.visibleItemsInfo

        // Offsets and sizes are packed; the lower 32 bits hold the vertical component
        val firstVisibleItem =
            visibleItemsInfo.minByOrNull { it.f().toInt() } ?: return initialVelocity
        val layoutSize = layoutInfo.getViewportSize_YbymL2g().toInt()
        val firstItemSize = firstVisibleItem.a().toInt()
        // A first item taller than the viewport decays freely instead of snapping.
        val isHeaderBiggerThanViewPort = firstItemSize > layoutSize

        // Space below the first item's offset, floored at 0; e.g. viewport 800 and offset 300 give
        // 500, offset 900 gives 0.
        val firstItemAvailableScrollSpace =
                (layoutSize - firstVisibleItem.f().toInt())
                    .takeIf { it >= 0 } ?: 0
        // Part of the first item beyond that space; e.g. size 1200 minus 500 leaves 700.
        val firstItemAvailableCollapseSpace =
                firstVisibleItem.a().toInt() - firstItemAvailableScrollSpace


        val expandBySize = -firstVisibleItem.f().toInt()
        val isFirstVisibleCollapsed = firstItemAvailableScrollSpace >= firstVisibleItem.a().toInt()
        val isTopAppBarCollapsed = firstVisibleItem.f().toInt() >= 0

        val isFlingingDown = initialVelocity < 0f
        val isFlingingUp = initialVelocity > 0f
        val canFlingUp = state.canScrollBackward

        // A positive fling is dropped when the list cannot scroll backward.
        if (!canFlingUp && isFlingingUp) {
            return 0f
        }

        val density = s0_2(density)
        val decay = B_2<Float>(density)
        val animatedScrollDistance =
                C_2.a(decay, initialVelocity).toFloat()
        // Snap to one item whenever the first item fits the viewport; otherwise only at that
        // item's edge in the fling direction.
        if (!isHeaderBiggerThanViewPort || (isFlingingDown && isTopAppBarCollapsed) || (isFlingingUp && isFirstVisibleCollapsed)
        ) {
            coroutineScope.launch {
                // A positive fling targets the next item, otherwise the current one; coerceIn
                // keeps the index inside the list.
                val baseIndex = if(isFlingingUp)firstVisibleItem.index + 1 else firstVisibleItem.index
                val targetIndex: Int = (baseIndex).coerceIn(0, layoutInfo.totalItemsCount - 1)
                val currentLayoutInfo = state.d.value
                val prefetchDistance =
                        currentLayoutInfo.i.b.size * 100
                state.scroll(
                    l0_2.Default,
                    P_2(
                        state,
                        targetIndex,
                        0,
                        prefetchDistance,
                        currentLayoutInfo,
                        null
                    )
                )

            }
            return 0f // leftover velocity should be zero
        }

        // 向下滑动
        if (isFlingingDown) {
            // Decay only while part of the first item lies above the viewport, and no farther than
            // that part.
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
            // The distance is capped at the remaining collapse space plus an extra margin.
            if (firstItemAvailableCollapseSpace > 0) {

                return performDecayFling(
                    this,
                    initialVelocity,
                    decay,
                    maxDistance = min(abs(animatedScrollDistance), firstItemAvailableCollapseSpace.toFloat() + F5.a_2.b(100))
                        .coerceAtLeast(0f)
                )
            }
        }
        // With no room in the fling direction, the fling is consumed without scrolling.
        return 0f
    }
}
