/*
 * Captures an untyped content object, an int index and a variant, then on invoke casts its two
 * arguments to m_2 and Integer. It passes them, after content and index, to the horizontal-images
 * or the weather-calendar function. The content's real type is checked only when invoke runs.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.content.weather2.bean.WeatherDailyDetail;
import com.renteto.feature.content.weather2.compose.WeatherCalenderPageKt;

import java.util.List;

import i1.m_2;

import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards to one of two composables, chosen by variant.
public final class HorizontalImagesOrCalendarComposable implements Function2 {
    public final int variant;
    /**
     * Must be a List when variant is 0 and a WeatherDailyDetail otherwise; a non-null value of the
     * wrong type throws ClassCastException inside invoke, not in the constructor.
     */
    public final Object content;
    public final int index;

    public HorizontalImagesOrCalendarComposable(Object arg, int index, int variant) {
        this.variant = variant;
        this.content = arg;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        switch (variant) {
            case 0:
                final var newInstance = (m_2) v1;
                final var invoke = (Integer) v2;
                return HorizontalImagesItemKt.invokeHorizontalImagesItem((List) this.content, index, newInstance, invoke);
            default:
                final var newInstance2 = (m_2) v1;
                final var invoke2 = (Integer) v2;
                return WeatherCalenderPageKt.recomposeWeatherCalender((WeatherDailyDetail) this.content, index, newInstance2, invoke2);
        }
    }
}
