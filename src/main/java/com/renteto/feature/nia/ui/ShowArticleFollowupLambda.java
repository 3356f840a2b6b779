/*
 * Holds an activity and a label, and when given a String opens a follow-up chat through
 * NiaHelper.openFollowupChat tagged with the source "article_follow_up", then returns Unit.
 */
package com.renteto.feature.nia.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class ShowArticleFollowupLambda implements Function1 {
    public final FragmentActivity activity;
    public final String label;

    public ShowArticleFollowupLambda(FragmentActivity fragmentActivity, String label) {
        this.label = label;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        FragmentActivity fragmentActivity = this.activity;
        String text = (String) value;
        // The only difference from the bottom variant is this source tag.
        NiaHelper.openFollowupChat(this.label, fragmentActivity, text, "article_follow_up");
        return kotlin.Unit.INSTANCE;
    }
}
