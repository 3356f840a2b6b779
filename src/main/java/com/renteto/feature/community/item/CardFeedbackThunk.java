package com.renteto.feature.community.item;

import com.renteto.feature.newslist.dislike.FeedbackFragment;

public final class CardFeedbackThunk implements kotlin.jvm.functions.Function0 {

    public final int kind;
    /**
     * For the default branch this must hold the RepostInfo, and second must hold the fragment;
     * swapping them fails at the cast in invoke.
     */
    public final Object first;
    public final Object second;

    public CardFeedbackThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CommunityCardItem.invokeOnClickV2(
                    (kotlin.jvm.functions.Function1) first,
                    (CommunityCardItem) second
                );
            default:
                return FeedbackFragment.launchRepostPost(
                    (com.renteto.feature.videocreator.post.api.RepostInfo) first,
                    (FeedbackFragment) second
                );
        }
    }
}
