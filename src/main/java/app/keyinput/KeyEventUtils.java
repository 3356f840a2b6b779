/*
 * Static helpers that turn an Android KeyEvent into this package's packed key value and a small
 * action code.
 */
package app.keyinput;

import android.view.KeyEvent;

import org.jetbrains.annotations.NotNull;

public final class KeyEventUtils {
    public static final long keyOf(@NotNull KeyEvent event) {
        return PlaceAndImageHandler.packKeyCode(event.getKeyCode());
    }

    /**
     * Maps ACTION_DOWN to 2, ACTION_UP to 1 and any other action to 0.
     */
    public static final int actionType(@NotNull KeyEvent event) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return action != KeyEvent.ACTION_UP ? 0 : 1;
        }
        return 2;
    }
}
