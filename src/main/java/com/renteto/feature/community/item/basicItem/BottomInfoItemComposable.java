/*
 * Holds four values fixed at construction and, on each invoke, casts its two arguments to m_2 and
 * Integer. It passes them after the captured values to BottomInfoItem2Kt.recomposeBottomInfoItem
 * and returns that call's result.
 */
package com.renteto.feature.community.item.basicItem;

import i1.m_2;

import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards the captured values to the bottom info composable.
public final class BottomInfoItemComposable implements Function2 {
    public final boolean showDivider;
    public final boolean showBadge;
    public final int primaryValue;
    public final int secondaryValue;

    /**
     * Parameter order differs from call order: new BottomInfoItemComposable(3, 7, true, false)
     * later calls recomposeBottomInfoItem(true, false, 3, 7, ...).
     */
    public BottomInfoItemComposable(int primaryValue, int secondaryValue, boolean showDivider, boolean showBadge) {
        this.showDivider = showDivider;
        this.showBadge = showBadge;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        final var newInstance = (m_2) v1;
        final var invoke = (Integer) v2;
        return BottomInfoItem2Kt.recomposeBottomInfoItem(this.showDivider, this.showBadge, this.primaryValue, this.secondaryValue, newInstance, invoke);
    }
}
