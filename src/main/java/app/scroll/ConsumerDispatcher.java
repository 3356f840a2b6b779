/*
 * Holds three fixed one-argument callbacks chosen by kind. Kind 0 returns true, kind 1 does
 * nothing, and any other kind forwards the input to the functions in the shared observer list.
 */
package app.scroll;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import snapshot.SnapshotGlobals;

public final class ConsumerDispatcher implements Function1 {
    public final int kind;

    public ConsumerDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                return true;
            case 1:
                return Unit.INSTANCE;
            default: // Pass the input to every registered observer
                // The list size is read once, while holding the shared lock, and every observer is
                // called before the lock is released.
                synchronized (SnapshotGlobals.lock) {
                    List list = (List) SnapshotGlobals.applyObservers;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((Function1) list.get(i)).invoke(input);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
