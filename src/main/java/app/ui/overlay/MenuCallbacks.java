package app.ui.overlay;

import android.view.Menu;

import text.CursorHandle;

import org.jetbrains.annotations.NotNull;

/**
 * Hooks for building, preparing and closing a menu, plus the provider they serve.
 */
public interface MenuCallbacks {
    @NotNull
    CursorHandle getMenuProvider();

    boolean onCreateMenu(@NotNull Menu menu);

    void onMenuClosed();

    boolean onPrepareMenu(@NotNull Menu menu);
}
