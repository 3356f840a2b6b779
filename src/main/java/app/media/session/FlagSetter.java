/*
 * Carries one boolean that is applied to a player mode through setFlag when used as a listener, or
 * passed to Instabug.p when run.
 */
package app.media.session;

import com.instabug.library.Instabug;
import com.instabug.library.apichecker.VoidRunnable;

import util.EventListener2;

public final class FlagSetter implements EventListener2, VoidRunnable {

    public final boolean value;

    public FlagSetter(boolean z) {
        this.value = z;
    }

    @Override
    public void accept(Object obj) {
        ((InteractionMode) obj).setFlag(this.value);
    }

    @Override
    public void run() {
        Instabug.p(this.value);
    }
}
