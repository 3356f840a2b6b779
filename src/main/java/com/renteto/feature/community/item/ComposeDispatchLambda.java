package com.renteto.feature.community.item;

import com.renteto.feature.content.weather2.compose.WeatherFeedDetailPageKt;
import com.renteto.feature.subscription.ui.subscribeconfirm.SubscriptionConfirmationScreenKt;

public final class ComposeDispatchLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * The parameter order (first, index, kind, second) differs from the field order, so callers
     * must pass kind third.
     */
    public ComposeDispatchLambda(Object first, int index, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer composer = (i1.Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Any kind other than 0, 1 or 2, for example 3 or -1, reaches the default branch.
        switch (kind) {
            case 0:
                return CommunityCardItem.recomposeItemViewImmersive(
                    (CommunityCardItem) first,
                    (FeedItem) second,
                    index,
                    composer,
                    intValue
                );
            case 1:
                return WeatherFeedDetailPageKt.recomposeWeatherDetail(
                    (com.renteto.feature.content.weather2.bean.WeatherDetail) first,
                    (String) second,
                    index,
                    composer,
                    intValue
                );
            case 2:
                return SubscriptionConfirmationScreenKt.recomposeConfirmationScreen(
                    (kotlin.jvm.functions.Function0) first,
                    (kotlin.jvm.functions.Function0) second,
                    index,
                    composer,
                    intValue
                );
            default:
                // Re-runs the wrapped content with the low bit set in the changed flags
                int changedFlags = F0.d1_2.b(index | 1);
                // On this path the incoming intValue is not used; for example, a captured index of
                // 4 becomes 5 before F0.d1_2.b is applied.
                i1.E_2.a(
                    (i1.Q0_2) first,
                    (kotlin.jvm.functions.Function2) second,
                    composer,
                    changedFlags
                );
                // Unlike the other branches, this one returns kotlin.Unit itself, because the call
                // above yields nothing that is passed back.
                return kotlin.Unit.INSTANCE;
        }
    }
}
