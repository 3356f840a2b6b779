/*
 * A two-argument function that holds one captured object and an int flags value, and by kind sends
 * them with the call's arguments to one of three targets.
 */
package com.renteto.feature.content.localevents.compose;

import F0.d1_2;

import com.renteto.feature.nia.ui.components.ChatComponentsKt;

import i1.m_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import x0.N_2;

public final class ComposableWrapperLambda implements Function2 {
    public final int kind;
    public final Object captured;    public final int flags;


    public ComposableWrapperLambda(Object captured, int flags,int kind) {
        this.kind = kind;
        this.captured = captured;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 expects captured to be a List, kind 1 a Function1, and any other kind an N_2; the
        // second argument is unboxed as an Integer, so null there throws.
        switch (kind){
            case 0:
                int i = flags;
                return CalenderPickerKt.recomposeDateList((List) captured, i, (m_2) obj, ((Integer) obj2).intValue());
            case 1:
                int i2 = flags;
                return ChatComponentsKt.renderOnBoard((Function1) captured, i2, (m_2) obj, ((Integer) obj2).intValue());
            default:
                ((Integer) obj2).intValue();
                // mark the changed flags so the captured content is forced to recompose
                int b2 = d1_2.b(flags | 1);
                ((N_2) captured).a((m_2) obj, b2);
                // Only this branch returns Unit itself; the others return whatever their target
                // returns.
                return Unit.INSTANCE;
        }

    }
}
