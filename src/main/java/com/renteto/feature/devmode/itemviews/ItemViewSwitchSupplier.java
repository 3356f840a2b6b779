/*
 * Packs one of three zero-argument callbacks into a single Function0. The kind field picks the
 * branch when invoke runs, and first and second supply that branch's two arguments, cast to the
 * types it needs.
 */
package com.renteto.feature.devmode.itemviews;

import android.content.Context;

import com.renteto.data.News;
import com.renteto.feature.devmode.data.EditModeItemData;
import com.renteto.feature.search.magic.ui.ResultsPageKt;
import com.renteto.feature.subscription.ui.confirmemail.ConfirmSubscriptionEmailScreenKt;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ItemViewSwitchSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ItemViewSwitchSupplier(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object value = this.second;
        Object target = this.first;
        // Kinds 0 and 1 have their own branches, and every other value, not only 2, falls to the
        // last one. A mismatched first or second fails with ClassCastException only when invoke
        // runs, not at construction.
        switch (i) {
            case 0:
                return EditModeItemViewKt.saveSpValue((EditModeItemData) target, (MutableState) value);
            case 1:
                return ResultsPageKt.startVideoStream((Context) target, (News) value);
            default:
                return ConfirmSubscriptionEmailScreenKt.onConfirmClicked((String) target, (Function0) value);
        }
    }
}
