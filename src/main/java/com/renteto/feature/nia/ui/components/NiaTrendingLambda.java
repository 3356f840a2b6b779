package com.renteto.feature.nia.ui.components;

import kotlin.jvm.functions.Function0;

/**
 * Stateless callback used where the trending item needs a click handler that does nothing.
 */
public final /* synthetic */ class NiaTrendingLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$NiaTrendingKt$1.emptyClick();
    }
}
