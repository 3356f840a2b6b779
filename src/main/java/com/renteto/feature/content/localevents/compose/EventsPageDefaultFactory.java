/*
 * A no-argument factory that returns whatever the local events page's createDefaultValue helper
 * builds.
 */
package com.renteto.feature.content.localevents.compose;

import kotlin.jvm.functions.Function0;

public final class EventsPageDefaultFactory implements Function0 {
    @Override
    public final Object invoke() {
        return LocalEventPageKt$LocalEventsPage$2$1$4$1.createDefaultValue();
    }
}
