package com.renteto.feature.nia.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

/**
 * Same shape as the other follow-up callback but routes to the bottom variant of the follow-up
 * sheet.
 */
public final /* synthetic */ class ShowArticleFollowupBottomLambda implements Function1 {
    public final /* synthetic */ FragmentActivity activity;
    public final /* synthetic */ String label;

    public /* synthetic */ ShowArticleFollowupBottomLambda(FragmentActivity fragmentActivity, String str) {
        this.label = str;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        String it2 = (String) obj;
        // The received argument must be a String or the cast throws.
        NiaHelper.openFollowupChat(this.label, fragmentActivity, it2, "article_follow_up_bottom");
        return kotlin.Unit.INSTANCE;
    }
}
