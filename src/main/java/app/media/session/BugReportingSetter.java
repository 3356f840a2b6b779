/*
 * Carries one int that is applied to a player mode through setMode when used as a listener, or
 * passed to BugReporting.j when run.
 */
package app.media.session;

import com.instabug.bug.BugReporting;
import com.instabug.library.apichecker.VoidRunnable;

import util.EventListener2;

public final class BugReportingSetter implements EventListener2, VoidRunnable {

    public final int value;

    public BugReportingSetter(int i) {
        this.value = i;
    }

    @Override
    public void accept(Object obj) {
        ((InteractionMode) obj).setMode(this.value);
    }

    @Override
    public void run() {
        BugReporting.j(this.value);
    }
}
