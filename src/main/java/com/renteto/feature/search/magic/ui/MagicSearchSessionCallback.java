/*
 * Hands a NavOptionsBuilder to a MagicSearchActivity$onCreate$1 lambda so it can configure
 * navigation options; it keeps no state.
 */
package com.renteto.feature.search.magic.ui;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class MagicSearchSessionCallback implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object builder) {
        return MagicSearchActivity$onCreate$1.invoke$lambda$0((NavOptionsBuilder) builder);
    }
}
