package com.renteto.feature.nia.ui;

import androidx.fragment.app.E_2;

import kotlin.jvm.functions.Function1;

/**
 * Same shape as the other follow-up callback but routes to the bottom variant of the follow-up
 * sheet.
 */
public final /* synthetic */ class ShowArticleFollowupBottomLambda implements Function1 {
    public final /* synthetic */ E_2 activity;
    public final /* synthetic */ String label;

    public /* synthetic */ ShowArticleFollowupBottomLambda(E_2 fragmentActivity, String str) {
        this.label = str;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        E_2 fragmentActivity = this.activity;
        String it2 = (String) obj;
        // The received argument must be a String or the cast throws.
        return NiaHelper$showArticleBottomFollowupBottom$1.openChatSheet(this.label, fragmentActivity, it2);
    }
}
