package app.ads;

import app.ads2.PrebidAdLoader;

/**
 * Runs one of many deferred actions chosen by kind. target is cast to the type that kind expects.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrebidAdLoader.Callback2 callback2 = (PrebidAdLoader.Callback2) this.target;
                // Kind 0 reports that no query string is available by passing null.
                callback2.onResult((String) null);
                return;
            // The other kinds (library and other screens' lambdas merged into this class) are built
            // by no caller.
        }
    }
}
