/*
 * Defers work as a no-argument callback: invoke passes the captured list and transform to
 * ChatComponentsKt.applyToItems and returns its result, so applyToItems sees the list's contents
 * as they are at invoke time.
 */
package com.renteto.feature.nia.ui.components;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ChatComponentsLambda implements Function0 {
    public final /* synthetic */ Function1 transform;
    public final /* synthetic */ List items;

    public /* synthetic */ ChatComponentsLambda(Function1 function1, List list) {
        this.transform = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ChatComponentsKt.applyToItems(this.items, this.transform);
    }
}
