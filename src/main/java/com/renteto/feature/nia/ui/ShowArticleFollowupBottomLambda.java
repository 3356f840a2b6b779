/*
 * Holds an activity and a label, and when given a String opens a follow-up chat through
 * NiaHelper.openFollowupChat tagged with the source "article_follow_up_bottom", then returns Unit.
 */
package com.renteto.feature.nia.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class ShowArticleFollowupBottomLambda implements Function1 {
    public final FragmentActivity activity;
    public final String label;

    public ShowArticleFollowupBottomLambda(FragmentActivity fragmentActivity, String label) {
        this.label = label;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        FragmentActivity fragmentActivity = this.activity;
        // Any argument that is not a String fails this cast with ClassCastException.
        String text = (String) value;
        NiaHelper.openFollowupChat(this.label, fragmentActivity, text, "article_follow_up_bottom");
        return kotlin.Unit.INSTANCE;
    }
}
