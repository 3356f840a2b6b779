/*
 * Holds one Android ViewConfiguration in a final field that is set once at construction.
 */
package app.scroll;

import android.view.ViewConfiguration;

import org.jetbrains.annotations.NotNull;

public final class ViewConfigHolder {
    @NotNull
    public final ViewConfiguration viewConfig;

    public ViewConfigHolder(@NotNull ViewConfiguration viewConfig) {
        this.viewConfig = viewConfig;
    }
}
