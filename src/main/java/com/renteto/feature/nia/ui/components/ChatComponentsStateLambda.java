/*
 * One Compose callback class with two modes picked by classId: 0 renders a Nia prompt from two
 * Strings and a Function0, and any other value replays a ComposableLambda with two stored
 * arguments. Both modes take the composer from invoke, and the second returns Unit.
 */
package com.renteto.feature.nia.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ChatComponentsStateLambda implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ int flags;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;

    public /* synthetic */ ChatComponentsStateLambda(Object obj, Object obj2, Object obj3, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.classId;
        Composer composer = (Composer) obj;
        int i3 = (Integer) obj2;
        switch (i2) {
            case 0:
                return ChatComponentsKt.renderNiaPrompt((String) this.first, (String) this.second, (Function0) this.third, this.flags, composer, i3);
            default:
                ((ComposableLambda) this.first).invoke(this.second, this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1);
                return Unit.INSTANCE;
        }
    }
}
