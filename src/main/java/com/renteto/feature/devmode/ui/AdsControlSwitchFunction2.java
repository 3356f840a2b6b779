/*
 * Two-argument callback that receives a Composer and an int. It passes them, together with its
 * stored target and flags, to one of three composable helpers chosen by kind; any kind other than
 * 0 or 1 takes the last branch.
 */
package com.renteto.feature.devmode.ui;

import com.renteto.feature.audio.radio.RadioViewModel;
import com.renteto.feature.map.compose.MapReportPageKt;
import com.renteto.feature.subscription.ui.subscribe.PlanFeature;
import com.renteto.feature.subscription.ui.subscribe.SubscriptionScreenKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AdsControlSwitchFunction2 implements Function2 {
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * The parameter order is target, flags, kind, which differs from the field order, so swapping
     * flags and kind at a call site silently selects the wrong branch.
     */
    public AdsControlSwitchFunction2(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        int flags = this.flags;
        Object target = this.target;
        Composer composer = (Composer) p1;
        // The second argument must be a non-null Integer, because unboxing a null throws
        // NullPointerException here.
        int intValue = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                return AdsControlActivity.invokeAdsConfigItems((AdsControlActivity) target, flags, composer, intValue);
            case 1:
                return MapReportPageKt.showCrimeMapTopCard((RadioViewModel) target, flags, composer, intValue);
            default:
                return SubscriptionScreenKt.invokeFeatureRow((PlanFeature) target, flags, composer, intValue);
        }
    }
}
