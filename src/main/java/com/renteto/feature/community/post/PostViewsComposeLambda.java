/*
 * Keeps a modifier, a color, a radius and two flag ints. On invoke it unboxes the Integer changed
 * mask and calls roundedTriangleRecompose with all of them.
 */
package com.renteto.feature.community.post;

import androidx.compose.ui.g_2;

import i1.m_2;

import kotlin.jvm.functions.Function2;

public final class PostViewsComposeLambda implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final long color;
    public final float radius;
    public final g_2 modifier;

    /**
     * Radius comes first here but after modifier and color in the call, so reordering either side
     * needs care to keep values in their slots.
     */
    public PostViewsComposeLambda(float radius, int changedFlags, int defaultFlags, long color, g_2 modifier) {
        this.modifier = modifier;
        this.color = color;
        this.radius = radius;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CommunityPostViewsKt.roundedTriangleRecompose(this.modifier, this.color, this.radius, this.changedFlags, this.defaultFlags, (m_2)composer, ((Integer)changed).intValue());
    }
}
