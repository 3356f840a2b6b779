package com.renteto.feature.guide;

import units.LongHolder;

import app.news.routing.DeepLinkMatcher;

import kotlin.jvm.functions.Function1;

import android.graphics.PointF;

// Shared function; kind selects the router configuration or packing a point into a long.
public final class NBRouterOrPairFunction implements Function1 {

    public final int kind;

    public NBRouterOrPairFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // Input must be a DeepLinkMatcher in this branch and a PointF in the other.
                return NBRouter.configureOpenDocSchemes((DeepLinkMatcher) input);
            default:
                PointF point = (PointF) input;
                float x = point.x;
                float y = point.y;
                // Raw bits of x in the high 32 bits, raw bits of y in the low 32 bits.
                long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                // The mask keeps y's sign bit from filling the high half; x = 1.0f, y = 0.0f gives
                // 0x3F80000000000000.
                return new LongHolder(packed);
        }
    }
}
