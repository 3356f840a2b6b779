/*
 * Forwards selection and composition ranges for a view to the input method manager. The manager is
 * fetched through a lazy value on first use and reused after that.
 */
package app.platform;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.LazyKt;
import base.LazyThreadSafetyMode;
import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

/**
 * Reports selection changes of {@code view} to a lazily obtained {@link InputMethodManager}.
 */
public final class InputMethodSelectionUpdater {

    @NotNull
    public final View view;

    @NotNull
    public final Object inputMethodManagerLazy;

    public InputMethodSelectionUpdater(@NotNull View view) {
        this.view = view;
        // The lazy initializer is case 0 of SwitchingFunction0, given this instance, and runs on
        // the first getInputMethodManager call.
        this.inputMethodManagerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new SwitchingFunction0(this, 0));
    }

    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) ((Lazy) inputMethodManagerLazy).getValue();
    }

    /**
     * All four offsets go to the manager unchanged, together with the stored view.
     */
    public void updateSelection2(int selectionStart, int selectionEnd, int compositionStart, int compositionEnd) {
        getInputMethodManager().updateSelection(view, selectionStart, selectionEnd, compositionStart, compositionEnd);
    }
}
