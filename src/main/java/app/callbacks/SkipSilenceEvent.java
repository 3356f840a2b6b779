/*
 * Stores a context and a skip-silence flag and passes both to a PlaybackToggleButton's
 * onSkipSilenceEnabledChanged each time invoke runs.
 */
package app.callbacks;

import app.util.ListenerList;

public final class SkipSilenceEvent implements ListenerList.Event {
    public final PlaybackToggleButton.EventContext listener;
    public final boolean skipSilence;

    public SkipSilenceEvent(PlaybackToggleButton.EventContext listener, boolean skipSilence) {
        this.listener = listener;
        this.skipSilence = skipSilence;
    }

    @Override
    public final void invoke(Object target) {
        ((PlaybackToggleButton) target).onSkipSilenceEnabledChanged(listener, skipSilence);
    }
}
