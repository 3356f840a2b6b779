/*
 * Holds a case number and two objects. When invoked with no arguments, it passes the pair to one
 * of three static handlers and returns that handler's result.
 */
package com.renteto.feature.audio.radio;

import android.content.Context;

import com.renteto.feature.community.item.CommunityCardItem;
import com.renteto.feature.nia.functions.ui.FunctionSelectLocationKt;

import i1.u0_2;

import app.weather.a_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Two-argument action; caseId selects which handler runs. */
public final class DelegatingSupplier implements Function0 {
    public final int caseId;
    public final Object first;
    /**
     * first and second are stored as Object and each case casts them to its own types, so a
     * mismatched pair fails only on invoke.
     */
    public final Object second;

    public DelegatingSupplier(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return CrimeRadioListPageKt.toggleExpand((MapRadio) this.first, (u0_2) this.second);
            case 1:
                return CommunityCardItem.openProfileV1((CommunityCardItem) this.first, (Context) this.second);
            // Any caseId beyond 0 and 1 runs the location-click handler, with first as the
            // callback and second as its argument.
            default:
                return FunctionSelectLocationKt.invokeLocationClick((Function1) this.first, (a_2) this.second);
        }
    }
}
