/*
 * Holds an int index and a target until run is called, then uses them. Kind 0 passes the index to
 * an IntConsumer target. Any other kind hands the target and the index to a static call on the
 * target's class, so the kind must match the target's type or the cast fails.
 */
package app.platform;

import com.instabug.bug.onboardingbugreporting.utils.b_2;

import java.util.function.IntConsumer;

/**
 * Runs either an {@link IntConsumer} or a bug-reporting onboarding callback with
 * {@code index}, chosen by {@code kind}.
 */
public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int index;

    public DeferredRunnable(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final IntConsumer consumer = (IntConsumer) target;
                consumer.accept(index);
                break;
            }
            default: {
                final b_2 controller = (b_2) target;
                b_2.f(controller, index);
                break;
            }
        }
    }
}
