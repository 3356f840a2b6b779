/*
 * Gives lazy access to the CrossAccountSettings store: SettingsSupplier runs on the first
 * getSettings call, and later calls return that same instance.
 */
package app.common.ui;

import org.jetbrains.annotations.NotNull;

import app.util.SpUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsHolder {

    @NotNull
    public static final Lazy settingsLazy = LazyKt.lazy(new SettingsSupplier(0));

    @NotNull
    public static final SpUtils getSettings() {
        return (SpUtils) settingsLazy.getValue();
    }
}
