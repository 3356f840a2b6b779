/*
 * Stateless no-argument callback that returns whatever LocalNiaViewModelKt.provideDefault()
 * yields.
 */
package com.renteto.feature.nia.ui;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class LocalNiaViewModelLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LocalNiaViewModelKt.provideDefault();
    }
}
