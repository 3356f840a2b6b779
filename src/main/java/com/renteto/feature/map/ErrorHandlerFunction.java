/*
 * Sends an error result to one of two handlers chosen by type. Type 0 passes it to
 * SafetyMapActivity's save-location handler as an Exception. Any other type passes it to
 * FeedViewModel's collection-completed handler as a Throwable.
 */
package com.renteto.feature.map;

import com.renteto.data.channel.Channel;
import com.renteto.feature.newslist.FeedViewModel;

import kotlin.jvm.functions.Function1;

public final class ErrorHandlerFunction implements Function1 {

    public final int type;
    public final Object first;
    public final Object second;

    public ErrorHandlerFunction(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Casting null succeeds, so a null result reaches either handler as null.
        switch (this.type) {
            case 0:
                return SafetyMapActivity.onSaveLocationResult((SafetyMapActivity) this.first, (GLocation) this.second, (Exception) obj);
            default:
                return FeedViewModel.onCollectionCompleted((FeedViewModel) this.first, (Channel) this.second, (Throwable) obj);
        }
    }
}
