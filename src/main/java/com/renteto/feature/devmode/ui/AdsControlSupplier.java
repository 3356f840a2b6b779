/*
 * Zero-argument callback whose only work is to return the result of
 * AdsControlActivity$onCreate$1$1.logAndDispatchAdRestart.
 */
package com.renteto.feature.devmode.ui;

import kotlin.jvm.functions.Function0;

public final class AdsControlSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return AdsControlActivity$onCreate$1$1.logAndDispatchAdRestart();
    }
}
