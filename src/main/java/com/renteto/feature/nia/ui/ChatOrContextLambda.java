/*
 * Shares one class between two two-argument functions chosen by classId: 0 returns
 * NBChatScreenKt.messageKey for an Integer and a ChatMessage, and any other value returns
 * CoroutineContextKt.b for a CoroutineContext and one of its elements.
 */
package com.renteto.feature.nia.ui;

import app.chat2.ChatMessage;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;

public final /* synthetic */ class ChatOrContextLambda implements Function2 {
    public final /* synthetic */ int classId;

    public /* synthetic */ ChatOrContextLambda(int i2) {
        this.classId = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return NBChatScreenKt.messageKey((Integer) obj, (ChatMessage) obj2);
            default:
                return CoroutineContextKt.b((CoroutineContext) obj, (CoroutineContext.Element) obj2);
        }
    }
}
