package com.renteto.feature.community.item;

import com.renteto.feature.community.post.CommunityPostViewsKt;
import com.renteto.feature.content.localevents.compose.EventFilterDialogPageKt;

public final class ViewFactoryThunk implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;

    public ViewFactoryThunk(int kind, kotlin.jvm.functions.Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have their own cases, so any other kind reaches the event filter helper.
        switch (kind) {
            case 0:
                return CreatePostButtonKt.invokePostHeaderClick(callback);
            case 1:
                return CommunityPostViewsKt.invokeWelcomeClose(callback);
            default:
                return EventFilterDialogPageKt.invokeItemClick(callback);
        }
    }
}
