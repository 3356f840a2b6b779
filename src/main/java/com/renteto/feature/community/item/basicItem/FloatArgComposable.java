package com.renteto.feature.community.item.basicItem;

import i1.r0_2;

import kotlin.jvm.functions.Function1;

import u2.d_2;

// Function1 that passes the captured size and state, with its argument, to the multiple-images helper.
public final class FloatArgComposable implements Function1 {
    public final float size;
    public final r0_2 modifier;

    /**
     * The float parameter is stored as size, even though it is named index.
     */
    public FloatArgComposable(r0_2 arg, float index) {
        this.size = index;
        this.modifier = arg;
    }

    @Override
    public final Object invoke(Object p) {
        // The argument must be a d_2, or the cast throws ClassCastException.
        return MultipleImagesItemKt.handOffsetInDp(this.size, modifier, (d_2) p);
    }
}
