package com.renteto.feature.community.item;

public final class CardRenderLambda implements kotlin.jvm.functions.Function2 {

    public final CommunityCardItem card;
    /**
     * Declared before callback, but the render call takes card, context, then callback, as the
     * other card lambdas do.
     */
    public final android.content.Context context;
    public final kotlin.jvm.functions.Function1 callback;
    public final int index;

    public CardRenderLambda(int index, android.content.Context context, CommunityCardItem card, kotlin.jvm.functions.Function1 callback) {
        this.card = card;
        this.context = context;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer composer = (i1.Composer) composerArg;
        // A null flags argument throws NullPointerException on unboxing.
        int intValue = ((Integer) changedArg).intValue();
        return CommunityCardItem.recomposeItemView(
            card,
            context,
            callback,
            index,
            composer,
            intValue
        );
    }
}
