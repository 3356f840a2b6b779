/*
 * A no-argument function returning what the local events page's emptyCallback helper returns.
 */
package com.renteto.feature.content.localevents.compose;

import kotlin.jvm.functions.Function0;

public final class LocalEventPageAltLambda implements Function0 {

    @Override
    public final Object invoke() {
        return LocalEventPageKt$LocalEventsPage$2$1$2.emptyCallback();
    }
}
