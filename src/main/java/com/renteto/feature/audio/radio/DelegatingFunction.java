/*
 * Packs four unrelated one-argument functions into one class. invoke casts its argument to the
 * type the chosen case expects and returns that case's result.
 */
package com.renteto.feature.audio.radio;

import Ye.i_2;

import android.content.Context;

import com.renteto.feature.guide.NBRouter;
import com.renteto.feature.search.magic.database.entities.RecentSearch;
import com.renteto.feature.search.magic.ui.LandingPageKt;

import kotlin.jvm.functions.Function1;

/** One-argument function; caseId selects which handler runs. */
public final class DelegatingFunction implements Function1 {
    public final int caseId;

    public DelegatingFunction(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return CrimeRadioListPageKt.createEllipsisIconTextView((Context) obj);
            case 1:
                return NBRouter.configureOpenRadio((i_2) obj);
            case 2:
                return LandingPageKt.noOpRecentSearchAction((RecentSearch) obj);
            // Every caseId from 3 upward, and any negative one, reads field a of the argument
            // after casting it to x0.p_2.
            default:
                return ((x0.p_2) obj).a;
        }
    }
}
