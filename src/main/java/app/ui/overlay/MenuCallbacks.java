/*
 * Callbacks for a menu: its bounds as a Rect, create, prepare and close.
 */
package app.ui.overlay;

import android.view.Menu;

import androidx.compose.ui.geometry.Rect;

import org.jetbrains.annotations.NotNull;

public interface MenuCallbacks {
    @NotNull
    Rect getMenuProvider();

    boolean onCreateMenu(@NotNull Menu menu);

    void onMenuClosed();

    boolean onPrepareMenu(@NotNull Menu menu);
}
