/*
 * A no-argument factory returning the result of the local events page's createState helper.
 */
package com.renteto.feature.content.localevents.compose;

import kotlin.jvm.functions.Function0;

public final class EventsStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return LocalEventPageKt$LocalEventsPage$state$1$1.createState();
    }
}
