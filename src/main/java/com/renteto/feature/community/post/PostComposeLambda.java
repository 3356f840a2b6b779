/*
 * Implements Function2 taking a composer and an Integer changed mask. It unboxes the mask and
 * passes it, with the captured target and flags, to one of two recompose functions selected by
 * kind.
 */
package com.renteto.feature.community.post;

import com.renteto.feature.content.weather2.bean.WeatherDetail;
import com.renteto.feature.content.weather2.compose.WeatherFeedDetailPageKt;

import i1.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostComposeLambda implements Function2 {
    public final Object target;
    public final int flags;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostComposeLambda(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            default: {
                // The target must be a WeatherDetail here and a Function0 in the kind 0 branch. A
                // mismatched pairing fails with ClassCastException, and a null changed value fails
                // on unboxing.
                return WeatherFeedDetailPageKt.weatherFeedDetailRecompose((WeatherDetail)this.target, this.flags, (m_2)composer, ((Integer)changed).intValue());
            }
            case 0: {
                return CommunityPostViewsKt.closeButtonRecompose((Function0)this.target, this.flags, (m_2)composer, ((Integer)changed).intValue());
            }
        }
    }
}
