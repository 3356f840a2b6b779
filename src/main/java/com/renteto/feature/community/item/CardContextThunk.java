package com.renteto.feature.community.item;

import com.renteto.feature.search.magic.ui.LandingPageKt;

public final class CardContextThunk implements kotlin.jvm.functions.Function0 {

    public final int kind;
    /**
     * The argument order depends on kind: the card comes first for kind 0, and the callback comes
     * first otherwise.
     */
    public final Object first;
    public final Object second;

    public CardContextThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CommunityCardItem.openProfileOf(
                    (CommunityCardItem) first,
                    (android.content.Context) second
                );
            default:
                return LandingPageKt.invokeRecentItemClick(
                    (kotlin.jvm.functions.Function1) first,
                    (com.renteto.feature.search.magic.database.entities.RecentSearch) second
                );
        }
    }
}
