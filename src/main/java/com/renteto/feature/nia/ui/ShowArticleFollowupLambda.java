package com.renteto.feature.nia.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

/**
 * Opens the chat sheet for the article follow-up using the captured label and activity plus the
 * string received on invoke.
 */
public final /* synthetic */ class ShowArticleFollowupLambda implements Function1 {
    public final /* synthetic */ FragmentActivity activity;
    public final /* synthetic */ String label;

    public /* synthetic */ ShowArticleFollowupLambda(FragmentActivity fragmentActivity, String str) {
        this.label = str;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        String it2 = (String) obj;
        // The activity is captured at construction, so it is the one that must still be usable
        // when this runs.
        NiaHelper.openFollowupChat(this.label, fragmentActivity, it2, "article_follow_up");
        return kotlin.Unit.INSTANCE;
    }
}
