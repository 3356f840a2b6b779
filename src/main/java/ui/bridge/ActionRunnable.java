/*
 * Runnable whose kind picks one static call: 0 calls AudioPodcastListenerDelegate.flushPending(),
 * and any other value calls AnalyticsUserIDStore.a().
 */
package ui.bridge;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate;

public final class ActionRunnable
implements Runnable {
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioPodcastListenerDelegate.flushPending();
                return;
            }
            default: {
                AnalyticsUserIDStore.a();
                return;
            }
        }
    }

    /**
     * Only 0 is special; every other value, negative included, takes the default branch.
     */
    public ActionRunnable(int n) {
        this.kind = n;
    }
}
