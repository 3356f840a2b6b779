/*
 * Supplies a value on each invoke, with nothing cached here: mode 0 calls
 * AddCommentFullScreenActivity.provideShortPostRetrofit() again on every call, and every other
 * mode returns DefaultValueHolder.DEFAULT.
 */
package com.renteto.feature.comment.add;

import defaults.DefaultValueHolder;

public final class CommentDefaultSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;

    public CommentDefaultSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {

        switch (mode) {

            case 0: {

                return AddCommentFullScreenActivity.provideShortPostRetrofit();
            }


            default: {

                return DefaultValueHolder.DEFAULT;
            }
        }
    }
}
