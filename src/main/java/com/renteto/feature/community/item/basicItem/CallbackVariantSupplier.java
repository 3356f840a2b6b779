/*
 * Stores an int variant and a Function0 callback, both fixed at construction; invoke switches on
 * the variant and returns whatever the chosen function yields when given the callback.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.community.post.CommunityPostFragment;
import com.renteto.feature.content.weather2.compose.WeatherDailyForecastPageKt;

import kotlin.jvm.functions.Function0;

// Function0 that hands the captured callback to one of three functions, chosen by variant.
public final class CallbackVariantSupplier implements Function0 {
    public final int variant;
    public final Function0 callback;

    public CallbackVariantSupplier(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched; any other value, negatives included, goes to the weather
        // forecast function.
        switch (variant) {
            case 0:
                return MediaHeaderItem2Kt.invokeFunction(this.callback);
            case 1:
                return CommunityPostFragment.invokeHashtagAction(this.callback);
            default:
                return WeatherDailyForecastPageKt.invokeForecastCallback(this.callback);
        }
    }
}
