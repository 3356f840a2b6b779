/*
 * Stateless one-argument callback that casts its argument to NiaSettingItem and returns what
 * applySettingsSemantics yields for it.
 */
package com.renteto.feature.nia;

import kotlin.jvm.functions.Function1;

import settings.NiaSettingItem;

public final /* synthetic */ class NiaSettingScreenMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        NiaSettingItem nsi = (NiaSettingItem) obj;
        return NiaSettingActivityKt$SettingScreen$2.applySettingsSemantics(nsi);
    }
}
