/*
 * Binds a label and a chat view model to a one-argument callback; invoke casts its argument to
 * String and returns whatever handleRecommendedClick produces for the label, the view model and
 * that string.
 */
package com.renteto.feature.nia;

import app.chat.ChatViewModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class NBotSettingNameLambda implements Function1 {
    public final /* synthetic */ String label;
    public final /* synthetic */ ChatViewModel store;

    public /* synthetic */ NBotSettingNameLambda(ChatViewModel chatViewModel, String str) {
        this.label = str;
        this.store = chatViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChatViewModel chatViewModel = this.store;
        String it2 = (String) obj;
        return NBotActivityKt$MainScreen$2$1$3.handleRecommendedClick(this.label, chatViewModel, it2);
    }
}
