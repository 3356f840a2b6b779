/*
 * Passes a captured Function0 to one of two static helpers chosen by kind and returns the helper's
 * result. Kind 0 goes to CommunityPostFragment; every other value goes to the special warnings
 * page helper.
 */
package com.renteto.feature.community.post;

import com.renteto.feature.content.weather2.compose.SpecialWarningsPageKt;

import kotlin.jvm.functions.Function0;

public final class PostFragmentProvider implements Function0 {
    public final Function0 function;
    // Selects which call this instance forwards to.
    public final int kind;

    /**
     * Kind and function are stored as given with no null check, so a null function reaches the
     * helper unchanged.
     */
    public PostFragmentProvider(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return SpecialWarningsPageKt.invokeWarningsAction(this.function);
            }
            case 0: {
                return CommunityPostFragment.invokePostAction(this.function);
            }
        }
    }
}
