/*
 * Adapts a LandingPageKt lambda to a Function2 over a list index and a RecentSearch, casting both
 * arguments before forwarding.
 */
package com.renteto.feature.search.magic.ui;

import com.renteto.feature.search.magic.database.entities.RecentSearch;

import kotlin.jvm.functions.Function2;

public final class LandingRecentSearchCallback implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object index, Object search) {
        return LandingPageKt.landingPage$lambda$4$lambda$2$lambda$1$lambda$0$lambda$0((Integer) index, (RecentSearch) search);
    }
}
