package com.renteto.feature.community.item;

public final class FeedItemIndexLambda implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(Object indexArg, Object itemArg) {
        // A null index fails here on unboxing.
        int intValue = ((Integer) indexArg).intValue();
        FeedItem feedItem = (FeedItem) itemArg;
        return MultipleTypeFeedListKt.itemKey(intValue, feedItem);
    }
}
