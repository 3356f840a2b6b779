/*
 * Returns the nested list page's initial state afresh on every invoke and holds no state of its
 * own.
 */
package com.renteto.feature.audio.radio;

import kotlin.jvm.functions.Function0;

public final class DefaultSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return CrimeRadioListPageKt$CrimeRadioListPage$1$2$1$2$1.initialState();
    }
}
