/*
 * Key-event callback that returns true only when a back key press in selection mode, with modifier
 * flags matching 1, clears the controller's selection through select(null). In every other case it
 * returns false.
 */
package app.ui.wrappers;

import android.view.KeyEvent;

import input.InputController;
import keys.KeyEventWrapper;
import keys.KeyEvents;
import keys.KeyFlags;

import kotlin.jvm.functions.Function1;

public final class BackKeyHandler implements Function1 {
    public final FieldState stateSource;
    public final InputController controller;

    public BackKeyHandler(FieldState fieldState, InputController inputController) {
        this.stateSource = fieldState;
        this.controller = inputController;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((KeyEventWrapper) obj).nativeEvent;
        boolean z = false;
        // Back key (code 4) while in selection mode is consumed here.
        if (this.stateSource.getMode() == InputMode.Selection && keyEvent.getKeyCode() == 4) {
            int modifiers = KeyEvents.flagsOf(keyEvent);
            // z is set to true first and reset when the flags don't match, so true is returned
            // only when select(null) actually ran.
            z = true;
            if (KeyFlags.matches(modifiers, 1)) {
                this.controller.select(null);
            } else {
                z = false;
            }
        }
        return z;
    }
}
