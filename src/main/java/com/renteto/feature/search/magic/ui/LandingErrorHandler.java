/*
 * Wraps one of two callbacks as a single Kotlin Function1, chosen by selector: 0 forwards a
 * RecentSearch to a LandingPageKt lambda, and any other value forwards an Exception to a
 * VideoStreamFragment lambda; a wrong argument type throws ClassCastException.
 */
package com.renteto.feature.search.magic.ui;

import com.renteto.feature.search.magic.database.entities.RecentSearch;
import com.renteto.feature.video.stream.VideoStreamFragment;

import kotlin.jvm.functions.Function1;

public final class LandingErrorHandler implements Function1 {
    public final int selector;

    public LandingErrorHandler(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return LandingPageKt.landingPage$lambda$4$lambda$2$lambda$1$lambda$0$lambda$1((RecentSearch) value);
            default:
                return VideoStreamFragment.onFetchRelatedError$lambda$7$lambda$6((Exception) value);
        }
    }
}
