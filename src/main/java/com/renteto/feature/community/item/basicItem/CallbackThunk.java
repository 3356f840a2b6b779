package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.search.magic.ui.LandingPageKt;

import kotlin.jvm.functions.Function0;

// Function0 that hands the captured callback to one of two functions, chosen by variant.
public final class CallbackThunk implements Function0 {
    /**
     * Only 0 routes to the retry helper; every other value routes to the landing page section
     * action.
     */
    public final int variant;
    public final Function0 callback;

    /**
     * The callback is passed on unchanged; it is not invoked here.
     */
    public CallbackThunk(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return LoadMoreErrorItemKt.invokeRetry(this.callback);
            default:
                return LandingPageKt.runSectionAction(this.callback);
        }
    }
}
