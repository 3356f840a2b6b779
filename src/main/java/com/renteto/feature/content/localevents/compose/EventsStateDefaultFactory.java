/*
 * A no-argument factory returning the local events page's default state from its
 * createDefaultState helper.
 */
package com.renteto.feature.content.localevents.compose;

import kotlin.jvm.functions.Function0;

public final class EventsStateDefaultFactory implements Function0 {
    @Override
    public final Object invoke() {
        return LocalEventPageKt$LocalEventsPage$state$1$1.createDefaultState();
    }
}
