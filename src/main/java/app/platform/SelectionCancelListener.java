/*
 * Hooks a cancellation signal to the selection manager's state so that a cancel removes any
 * preview highlighting shown for the text field.
 */
package app.platform;

import app.ui.wrappers.SearchViewModel;

import selection.ActionRowBinding;

import textmodel.TimeValue;

import android.os.CancellationSignal;

/**
 * Resets both preview ranges of the text field state when the signal is cancelled.
 */
public final class SelectionCancelListener implements CancellationSignal.OnCancelListener {

    public final ActionRowBinding selectionState;

    public SelectionCancelListener(ActionRowBinding selectionState) {
        this.selectionState = selectionState;
    }

    @Override
    public void onCancel() {
        // A null manager makes the cancel do nothing, and a null state skips only the reset that
        // needs it.
        ActionRowBinding manager = selectionState;
        if (manager != null) {
            SearchViewModel state = manager.state;
            if (state != null) {
                state.setDeletionPreviewHighlight(TimeValue.zero);
            }
            // The state is read again before the second reset instead of reusing the first read,
            // so the selection preview is cleared on whatever state is current at that point.
            SearchViewModel latestState = manager.state;
            if (latestState != null) {
                latestState.setSelectionPreviewHighlight(TimeValue.zero);
            }
        }
    }
}
