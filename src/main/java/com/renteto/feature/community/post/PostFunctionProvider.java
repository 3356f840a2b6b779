/*
 * Function0 adapter that forwards its captured callback to a dismiss or close helper, depending on
 * kind, and returns that helper's result.
 */
package com.renteto.feature.community.post;

import com.renteto.feature.newsdetail.widget.NewsletterSubscriberLayoutKt;

import kotlin.jvm.functions.Function0;

public final class PostFunctionProvider implements Function0 {
    public final Function0 function;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostFunctionProvider(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // All kinds except 0 fall to the newsletter close helper. Only kind 0 reaches the
            // community post welcome dismiss helper.
            default: {
                return NewsletterSubscriberLayoutKt.invokeCloseCallback(this.function);
            }
            case 0: {
                return CommunityPostViewsKt.invokeWelcomeDismiss(this.function);
            }
        }
    }
}
