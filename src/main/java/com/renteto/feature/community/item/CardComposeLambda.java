package com.renteto.feature.community.item;

public final class CardComposeLambda implements kotlin.jvm.functions.Function2 {

    public final CommunityCardItem card;
    public final kotlin.jvm.functions.Function1 callback;
    public final android.content.Context context;
    public final int index;

    /**
     * Index is the first constructor argument but the last captured value given to the render
     * call.
     */
    public CardComposeLambda(int index, android.content.Context context, CommunityCardItem card, kotlin.jvm.functions.Function1 callback) {
        this.card = card;
        this.callback = callback;
        this.context = context;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer composer = (i1.Composer) composerArg;
        // A null or non-Integer second argument fails here with an exception before rendering.
        int intValue = ((Integer) changedArg).intValue();
        return CommunityCardItem.recomposeItemViewV1(
            card,
            context,
            callback,
            index,
            composer,
            intValue
        );
    }
}
