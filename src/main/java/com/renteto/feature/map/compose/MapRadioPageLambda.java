/*
 * Holds twenty rendering arguments captured at construction. When invoked, it passes all of them
 * unchanged, followed by its own two arguments, to MapRadioPageKt.invokeLottieAnimation and
 * returns that call's result. The fields are final, so every invocation reuses the same captured
 * values and only the two invoke arguments differ between calls.
 */
package com.renteto.feature.map.compose;

import i1.m_2;

import k6.L_2;
import k6.g_2;

import kotlin.jvm.functions.Function2;

import o6.o_2;
import o6.x_2;

public final class MapRadioPageLambda implements Function2 {
    public final float cornerRadius;
    public final g_2 mapState;
    public final androidx.compose.ui.g_2 modifier;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final o_2 uiState;
    public final float elevation;
    public final int pageIndex;
    public final boolean showLegend;
    public final boolean showTimeline;
    public final boolean isDarkTheme;
    public final L_2 colorScheme;
    public final boolean showCompass;
    public final x_2 callbacks;
    public final v1.d_2 textStyle;
    public final T1.g_2 shape;
    public final boolean isExpanded;
    public final int minZoom;
    public final int maxZoom;
    public final int zoomLevel;

    /**
     * Parameters are stored one-to-one into the same-named fields, so the argument order here is
     * what invoke later forwards.
     */
    public MapRadioPageLambda(float cornerRadius, g_2 mapState, androidx.compose.ui.g_2 modifier, boolean isVisible, boolean isEnabled, o_2 uiState, float elevation, int pageIndex, boolean showLegend, boolean showTimeline, boolean isDarkTheme, L_2 colorScheme, boolean showCompass, x_2 callbacks, v1.d_2 textStyle, T1.g_2 shape, boolean isExpanded, int minZoom, int maxZoom, int zoomLevel) {
        this.cornerRadius = cornerRadius;
        this.mapState = mapState;
        this.modifier = modifier;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.uiState = uiState;
        this.elevation = elevation;
        this.pageIndex = pageIndex;
        this.showLegend = showLegend;
        this.showTimeline = showTimeline;
        this.isDarkTheme = isDarkTheme;
        this.colorScheme = colorScheme;
        this.showCompass = showCompass;
        this.callbacks = callbacks;
        this.textStyle = textStyle;
        this.shape = shape;
        this.isExpanded = isExpanded;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The casts fail with ClassCastException if the first argument is not an m_2. Unboxing the
        // second argument fails with NullPointerException if it is null.
        m_2 composer = (m_2) p0;
        int n = (Integer) p1;
        // The argument order must match invokeLottieAnimation exactly. Many neighbours share a
        // type (the boolean runs, the three int zoom values, the two floats), so swapping two of
        // them would still compile but would pass wrong values.
        return MapRadioPageKt.invokeLottieAnimation(this.cornerRadius, this.mapState, this.modifier, this.isVisible, this.isEnabled, this.uiState, this.elevation, this.pageIndex, this.showLegend, this.showTimeline, this.isDarkTheme, this.colorScheme, this.showCompass, this.callbacks, this.textStyle, this.shape, this.isExpanded, this.minZoom, this.maxZoom, this.zoomLevel, composer, n);
    }
}
