/*
 * Captures an untyped content object, an int index and a variant; invoke casts its two arguments
 * to m_2 and Integer. It passes them after content and index to the multiple-images or the weather
 * feed detail function and returns that result.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.content.weather2.bean.WeatherDailyDetail;
import com.renteto.feature.content.weather2.compose.WeatherFeedDetailPageKt;

import java.util.List;

import i1.m_2;

import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards to one of two composables, chosen by variant.
public final class WeatherOrImageListComposable implements Function2 {
    public final int variant;
    public final Object content;
    public final int index;

    /**
     * Constructor order is (content, index, variant); content must be a List for variant 0 and a
     * WeatherDailyDetail otherwise, or the cast in invoke throws ClassCastException.
     */
    public WeatherOrImageListComposable(Object arg, int index, int variant) {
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
                return MultipleImagesItemKt.recomposeMultipleImagesItem((List) this.content, index, newInstance, invoke);
            default:
                final var newInstance3 = (m_2) v1;
                final var invoke3 = (Integer) v2;
                return WeatherFeedDetailPageKt.recomposeWeatherFeedDetail((WeatherDailyDetail) this.content, index, newInstance3, invoke3);
        }
    }
}
