package com.renteto.feature.community.item;

import com.renteto.feature.video.stream.VideoStreamBottomBar;
import com.renteto.feature.video.stream.vh.VideoStreamAdHolder;

public final class CardBottomBarThunk implements kotlin.jvm.functions.Function0 {

    public final int kind;
    /**
     * These fields are typed only as Object, so the creator must match first and second to kind; a
     * mismatch is caught only when invoke casts them, with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public CardBottomBarThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CommunityCardItem.invokeOnClickV1(
                    (kotlin.jvm.functions.Function1) first,
                    (CommunityCardItem) second
                );
            default:
                return VideoStreamAdHolder.notifyFeedbackListener(
                    (VideoStreamBottomBar.OnFeedbackListener) first,
                    (com.renteto.data.News) second
                );
        }
    }
}
