/*
 * Two-argument function that forwards to one of two recompose calls, passing its stored data and
 * changed value, the first argument cast to m_2, and the second unboxed from Integer. All three
 * fields are fixed at construction.
 */
package com.renteto.feature.minidrama.ui;

import com.renteto.data.card.DramaSelectionCard;
import com.renteto.data.video.VideoSlideInfo;
import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolderV2Kt;

import i1.m_2;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class SwitchingFunction2 implements Function2 {
    // selects which of the two targets is invoked
    public final int kind;
    public final int changed;
    public final Serializable data;

    /**
     * Constructor parameters come in the order data, changed, kind, which differs from the field
     * order.
     */
    public SwitchingFunction2(Serializable serializable, int changed, int kind) {
        this.kind = kind;
        this.data = serializable;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return AndroidHeaderCardKt.RecomposeAndroidHeaderCard(
                        (DramaSelectionCard) this.data,
                        this.changed,
                        (m_2) obj,
                        ((Integer) obj2).intValue());
            // Every kind other than 0 lands here, and data must then be a VideoSlideInfo or the
            // cast throws.
            default:
                return VideoStreamOnBoardingHolderV2Kt.RecomposeCreatorOnboardingSlide(
                        (VideoSlideInfo) this.data,
                        this.changed,
                        (m_2) obj,
                        ((Integer) obj2).intValue());
        }
    }
}
