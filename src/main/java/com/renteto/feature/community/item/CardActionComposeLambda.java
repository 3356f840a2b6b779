package com.renteto.feature.community.item;

public final class CardActionComposeLambda implements kotlin.jvm.functions.Function2 {

    public final CommunityCardItem card;
    public final kotlin.jvm.functions.Function1 callback;
    public final android.content.Context context;
    public final int index;

    /**
     * The constructor takes index first, but the render call receives it after the callback.
     */
    public CardActionComposeLambda(int index, android.content.Context context, CommunityCardItem card, kotlin.jvm.functions.Function1 callback) {
        this.card = card;
        this.callback = callback;
        this.context = context;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer composer = (i1.Composer) composerArg;
        // If changedArg is null, unboxing throws NullPointerException, and a non-Integer throws
        // ClassCastException, before any rendering starts.
        int intValue = ((Integer) changedArg).intValue();
        return CommunityCardItem.recomposeItemViewV3(
            card,
            context,
            callback,
            index,
            composer,
            intValue
        );
    }
}
