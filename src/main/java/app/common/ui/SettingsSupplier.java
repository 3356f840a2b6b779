package app.common.ui;

import kotlin.jvm.functions.Function0;

import app.util.SpUtils;
import providers.DefaultProviders;
import runtime.ValueProvider;

/**
 * Lazy supplier: kind 0 yields the cross-account preferences, and every other kind yields null.
 */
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
                // Only reads the default provider; the result is still null.
                ValueProvider provider = DefaultProviders.provider;
                return null;
        }
    }
}
