/*
 * Implements KeyEventHandler by wrapping each event in a new PlaybackToggleButton and passing it
 * to one of two optional Kotlin callbacks, then unboxing the Boolean that callback returns.
 * onKeyEvent uses onKeyEventCallback and onPreKeyEvent uses onPreKeyEventCallback; when the
 * matching field is null, the method returns false.
 */
package app.keyinput;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyEventModifier extends androidx.compose.ui.g_2.c_2 implements KeyEventHandler {
    @Nullable
    public Function1 onKeyEventCallback;
    @Nullable
    public Function1 onPreKeyEventCallback;

    @Override
    public final boolean onKeyEvent(@NotNull KeyEvent keyEvent) {
        Function1 callback = this.onKeyEventCallback;
        boolean handled;
        if (callback != null) {
            // The callback has to return a Boolean; a null or a value of another type throws on
            // the cast or the unboxing.
            handled = ((Boolean) callback.invoke(new PlaybackToggleButton(keyEvent))).booleanValue();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final boolean onPreKeyEvent(@NotNull KeyEvent keyEvent) {
        Function1 callback = this.onPreKeyEventCallback;
        boolean handled;
        if (callback != null) {
            handled = ((Boolean) callback.invoke(new PlaybackToggleButton(keyEvent))).booleanValue();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * The int argument is not stored, and both callbacks start null, so both hooks return false
     * until they are assigned.
     */
    public KeyEventModifier(int i) {}
}
