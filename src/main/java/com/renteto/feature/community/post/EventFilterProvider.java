/*
 * Adapts a stored zero-argument function to Function0. At invoke time it hands that function to
 * one of two static targets, picked by kind, and returns whatever the target returns.
 */
package com.renteto.feature.community.post;

import com.renteto.feature.content.localevents.compose.EventFilterDialogPageKt;

import kotlin.jvm.functions.Function0;

public final class EventFilterProvider implements Function0 {
    public final Function0 function;
    // Selects which call this instance forwards to.
    public final int kind;

    public EventFilterProvider(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Every kind other than 0, negative values included, lands here. Only kind 0 reaches
            // the community post back-click target.
            default: {
                return EventFilterDialogPageKt.invokeAction(this.function);
            }
            case 0: {
                return CommunityPostViewsKt.invokeBackClick(this.function);
            }
        }
    }
}
