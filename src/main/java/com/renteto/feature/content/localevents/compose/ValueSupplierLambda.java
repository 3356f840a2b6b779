/*
 * A no-argument function that runs one of two stored actions chosen by kind, using a captured key
 * and context.
 */
package com.renteto.feature.content.localevents.compose;

import android.content.Context;

import com.renteto.feature.map.compose.SexOffenderReportPageKt;

import i1.s0_2;

import java.io.Serializable;
import java.util.HashSet;

import kotlin.jvm.functions.Function0;

public final class ValueSupplierLambda implements Function0 {
    public final Serializable key;    public final Object context;
    public final int kind;

    public ValueSupplierLambda(int kind,Serializable key,Object context) {
        this.kind = kind;
        this.key = key;
        this.context = context;
    }

    @Override
    public final Object invoke() {

        // Kind 0 casts key to a HashSet and context to s0_2 to clear the filter selection; any
        // other kind casts key to a String and context to an Android Context to send an email.
        switch (kind){
            case 0:
              return EventFilterDialogPageKt.clearSelectionAndAdvance((HashSet) key, (s0_2) context);
            default:
                String state = (String) key;
                return SexOffenderReportPageKt.sendEmail((Context) context, state);
        }


    }
}
