/*
 * A one-argument function that casts its argument to G_2 and, by kind, builds one of two lists
 * from its two captured values.
 */
package com.renteto.feature.content.localevents.compose;

import H0.G_2;

import com.google.protobuf.ProtocolStringList;
import com.renteto.feature.nia.functions.ui.FunctionSelectLocationKt;

import i1.s0_2;
import i1.u0_2;

import kotlin.jvm.functions.Function1;

public final class SelectionLambda implements Function1 {
    public final int kind;
    public final Object first;    public final Object second;


    public SelectionLambda(int kind,Object first,Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 needs first as a ProtocolStringList of time ranges and second as s0_2; any other
        // kind needs first as u0_2 and second as a Function1 for location suggestions.
        switch (kind){
            case 0:
                ProtocolStringList protocolStringList = (ProtocolStringList) first;
                return VariousTimeDialogKt.populateTimeRangeList(protocolStringList, (s0_2) second, (G_2) obj);
            default:
                u0_2 mutableState = (u0_2) first;
                return FunctionSelectLocationKt.buildSuggestionList(mutableState, (Function1) second, (G_2) obj);
        }
    }
}
