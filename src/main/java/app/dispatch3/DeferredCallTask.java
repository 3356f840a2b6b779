/*
 * Runs one of two parameterless static calls, with kind 0 selecting the first and any other kind
 * the second; no target or other state is kept.
 */
package app.dispatch3;

import com.inmobi.media.m3_2;
import com.instabug.library.sessionV3.manager.a_2;

// Generic deferred zero-arg call
public final class DeferredCallTask implements Runnable {
    public final int kind;

    public DeferredCallTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: m3_2.I(); break;
            default:
                a_2.z();
        }
    }
}
