package com.renteto.feature.community.item;

import com.renteto.feature.devmode.ui.SendPushActivity;

public final class DispatchThunk implements kotlin.jvm.functions.Function0 {

    public final int kind;
    /**
     * Holds the card for kind 0 and the activity otherwise, so it must match kind or the cast in
     * invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public DispatchThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CommunityCardItem.clickFeedbackV1(
                    (CommunityCardItem) first,
                    (android.content.Context) second
                );
            default:
                return SendPushActivity.sendPush(
                    (SendPushActivity) first,
                    (String) second
                );
        }
    }
}
