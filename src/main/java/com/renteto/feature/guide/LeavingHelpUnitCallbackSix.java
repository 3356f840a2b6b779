/*
 * Returns whatever unitCallbackSix on the LeavingHelpActivity composable singletons holder
 * returns, each time it is invoked.
 */
package com.renteto.feature.guide;

import kotlin.jvm.functions.Function0;

public final class LeavingHelpUnitCallbackSix implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$LeavingHelpActivityKt$1.unitCallbackSix();
    }
}
