/*
 * Supplies values for lazy initializers by kind: kind 0 returns the CrossAccountSettings store
 * that SettingsHolder uses, and any other kind gives null.
 */
package app.common.ui;

import kotlin.jvm.functions.Function0;

import app.util.SpUtils;

public final class SettingsSupplier implements Function0 {
    public final int kind;

    public SettingsSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SpUtils.Companion.getInstanceWithAppContext("CrossAccountSettings");
            default:
                return null;
        }
    }
}
