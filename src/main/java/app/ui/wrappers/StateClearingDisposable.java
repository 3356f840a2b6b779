/*
 * Disposal hook for an in-progress interaction. If the state holds an ActiveInteraction, it emits
 * an EndedInteraction for it to the sink when a sink is present, then clears the state.
 */
package app.ui.wrappers;

import interaction.ActiveInteraction;
import interaction.EndedInteraction;
import interaction.InteractionSink;

import runtime.DisposableResult;
import androidx.compose.runtime.MutableState;

public final class StateClearingDisposable implements DisposableResult {
    public final MutableState holder;
    public final InteractionSink onRemove;

    public StateClearingDisposable(MutableState mutableState, InteractionSink interactionSink) {
        this.holder = mutableState;
        this.onRemove = interactionSink;
    }

    @Override
    public final void dispose() {
        MutableState mutableState = this.holder;
        ActiveInteraction active = (ActiveInteraction) mutableState.getValue();
        // With no active interaction nothing is emitted and the state is left alone, so a second
        // dispose does nothing.
        if (active != null) {
            InteractionSink sink = this.onRemove;
            if (sink != null) {
                sink.emit(new EndedInteraction(active));
            }
            // The state is cleared even when the sink is null, so the interaction is dropped
            // without being reported.
            mutableState.setValue(null);
        }
    }
}
