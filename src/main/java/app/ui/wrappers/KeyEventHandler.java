/*
 * Handles an Android KeyEvent, returning a KeyResult or null.
 */
package app.ui.wrappers;

import android.view.KeyEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyEventHandler {
    @Nullable
    KeyResult onKeyEvent(@NotNull KeyEvent keyEvent);
}
