/*
 * A two-argument function that forwards its captured target, index and size, with both call
 * arguments, to one of two renderers chosen by kind.
 */
package com.renteto.feature.content.localevents.compose;

import com.renteto.feature.nia.ui.components.ChatComponentsKt;

import events.v1.Events;

import i1.m_2;

import kotlin.jvm.functions.Function2;

public final class ComposableCardLambda implements Function2 {
    public final int kind;
    public final Object target;

    public ComposableCardLambda(int i, int i2, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = i;
        this.size = i2;
    }


    public final int index;
    public final int size;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 needs target to be an Events.Event, and any other kind a g_2; in both, the second
        // argument must be an Integer, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                Events.Event event = (Events.Event) target;
                return PopularEventCardKt.updatePopularCardView(event, index, size, (m_2) obj, (Integer) obj2);
            default:
                androidx.compose.ui.g_2 uiTarget = (androidx.compose.ui.g_2) target;
                return ChatComponentsKt.renderPoint(uiTarget, index, size, (m_2) obj, (Integer) obj2);
        }
    }
}
