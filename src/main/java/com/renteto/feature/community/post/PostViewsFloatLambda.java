/*
 * Captures two colors and two floats and, given an E1.e_2 scope, passes them to drawCharCountArcs
 * in base-then-arc order.
 */
package com.renteto.feature.community.post;

import kotlin.jvm.functions.Function1;

public final class PostViewsFloatLambda implements Function1 {
    public final long baseColor;
    public final long arcColor;
    public final float baseValue;
    public final float arcValue;

    /**
     * Parameters arrive as baseColor, baseValue, arcValue, arcColor, while the call uses
     * baseColor, baseValue, arcColor, arcValue. The named fields keep each pairing straight.
     */
    public PostViewsFloatLambda(long baseColor, float baseValue, float arcValue, long arcColor) {
        this.baseColor = baseColor;
        this.baseValue = baseValue;
        this.arcColor = arcColor;
        this.arcValue = arcValue;
    }

    @Override
    public final Object invoke(Object scope) {
        return CommunityPostViewsKt.drawCharCountArcs(this.baseColor, this.baseValue, this.arcColor, this.arcValue, (E1.e_2)scope);
    }
}
