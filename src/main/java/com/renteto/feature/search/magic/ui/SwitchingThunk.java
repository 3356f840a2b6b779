/*
 * Turns one of two no-argument lambdas into a Function0 picked by selector: 0 reads from a
 * PagerState through a ResultsPageKt$ResultsPageScreen$1 lambda, and any other value passes a
 * MutableState to a LandingPageKt lambda. target must match the type of the chosen branch, or the
 * cast fails.
 */
package com.renteto.feature.search.magic.ui;

import androidx.compose.foundation.pager.PagerState;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class SwitchingThunk implements Function0 {
    public final int selector;
    public final Object target;

    public SwitchingThunk(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ResultsPageKt$ResultsPageScreen$1.getCurrentPage$lambda$2$lambda$1((PagerState) this.target);
            default:
                return LandingPageKt.heroSection$lambda$14((MutableState) this.target);
        }
    }
}
