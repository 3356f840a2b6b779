package app.lazylist;

import org.jetbrains.annotations.NotNull;

/** No-op handle returned when no prefetch provider is attached. */
public final class NoOpPrefetchHandle implements LazyLayoutState.PrefetchHandle {

    /**
     * Shared instance. Execute and cancel do nothing, so callers need no null check.
     */
    @NotNull
    public static final NoOpPrefetchHandle INSTANCE = new NoOpPrefetchHandle();

    @Override
    public final void execute() {
    }

    @Override
    public final void cancel() {
    }
}
