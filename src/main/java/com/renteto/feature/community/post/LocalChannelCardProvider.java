/*
 * Wraps a zero-argument function as a Function0. Its invoke passes the function to one of two
 * static click helpers, picked by kind, and returns the helper's value as is.
 */
package com.renteto.feature.community.post;

import com.renteto.feature.content.weather2.compose.WeatherLocalChannelCardViewKt;

import kotlin.jvm.functions.Function0;

public final class LocalChannelCardProvider implements Function0 {
    public final Function0 function;
    // Selects which call this instance forwards to.
    public final int kind;

    public LocalChannelCardProvider(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Any kind except 0 routes to the weather channel click helper, so an unlisted kind
            // such as 7 takes this branch rather than failing.
            default: {
                return WeatherLocalChannelCardViewKt.invokeChannelClick(this.function);
            }
            case 0: {
                return CommunityPostViewsKt.invokeClickPost(this.function);
            }
        }
    }
}
