package com.renteto.feature.community.item.basicItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards the captured values to the text content composable.
public final class TextContentListComposable implements Function2 {
    public final String text;
    public final boolean expanded;
    public final int firstValue;
    public final int secondValue;

    /**
     * Parameter order differs from field order: the two ints come before the boolean, which the
     * callee receives first.
     */
    public TextContentListComposable(String text, int firstValue, int secondValue, boolean expanded) {
        this.text = text;
        this.expanded = expanded;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        final var newInstance = (Composer) v1;
        // The callee receives expanded before the two ints, unlike the constructor order; the
        // passed flags go unused, and bit 0 is set on the first before it goes through
        // updateChangedFlags.
        TextContentItemForListKt.TextContentViewForList(this.text, this.expanded, newInstance, RecomposeScopeImplKt.updateChangedFlags(this.firstValue | 1), this.secondValue);
        return Unit.INSTANCE;
    }
}
