/*
 * Hands item prefetch work to whatever PrefetchHandleProvider is stored in snapshot.
 * schedulePrefetch builds a PendingPrefetch bound to that provider, sets its measure constraints
 * and queues it at once. PrefetchRequest.addPrefetchRequest only collects PendingPrefetch objects
 * in its own list, without queueing them. Both read snapshot at call time and share
 * pendingPrefetch, so a provider must be attached first or no request is created.
 */
package app.lazylist;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Schedules item prefetches through the attached [PrefetchHandleProvider].
 */
public final class LazyLayoutState {
    @Nullable
    public BundleCallback itemProvider;

    @Nullable
    public Function1<? super PrefetchScope, Unit> onMeasured;

    @Nullable
    public PrefetchHandleProvider snapshot;

    public int prefetchCount = 0;

    @NotNull
    public final CardBodyBinding pendingPrefetch = new CardBodyBinding();

    public int lastIndex = -1;
    public int lastOffset = -1;

    public interface PrefetchHandle {
        public void execute();

        public void cancel();
    }

    public interface ItemMeasureProvider {
        public int getCount();

        public long getItemSize(int index);
    }

    public final class PrefetchRequest implements PrefetchScope {
        public final int index;

        @NotNull
        public final ArrayList requests = new ArrayList();

        public PrefetchRequest(int index) {
            this.index = index;
        }

        @Override // PrefetchScope
        public final int getIndex() {
            return this.index;
        }

        /**
         * Returns silently when no provider is attached. Otherwise the new request carries no
         * measure callback and gets no constraints or scheduling here.
         */
        @Override // PrefetchScope
        public final void addPrefetchRequest(int i) {
            LazyLayoutState lazyLayoutState = LazyLayoutState.this;
            PrefetchHandleProvider provider = lazyLayoutState.snapshot;
            if (provider == null) {
                return;
            }
            ArrayList arrayList = this.requests;
            BundleCallback executor = provider.executor;
            // The executor is passed on only when it is a DramaSelectionCardBinding; otherwise
            // null is passed.
            DramaSelectionCardBinding dramaSelectionCardBinding = executor instanceof DramaSelectionCardBinding ? (DramaSelectionCardBinding) executor : null;
            CardBodyBinding cardBodyBinding = lazyLayoutState.pendingPrefetch;
            arrayList.add(provider.new PendingPrefetch(i, cardBodyBinding, dramaSelectionCardBinding, null));
        }
    }

    @lang.DeprecatedApi
    public LazyLayoutState(@Nullable BundleCallback bundleCallback, @Nullable Function1<? super PrefetchScope, Unit> function1) {
        // Runs the no-arg constructor first, then stores the item provider and the onMeasured
        // callback.
        this();
        this.itemProvider = bundleCallback;
        this.onMeasured = function1;
    }

    public LazyLayoutState() {
    }

    /**
     * Schedules a prefetch for [index] and returns a [PrefetchHandle]. If no
     * provider is attached, returns the no-op handle.
     */
    @NotNull
    public final PrefetchHandle schedulePrefetch(int i, long j, boolean z, @Nullable Function1<? super ItemMeasureProvider, Unit> function1) {
        PrefetchHandle noOpPrefetchHandle;
        PrefetchHandleProvider provider = this.snapshot;
        if (provider != null) {
            BundleCallback executor = provider.executor;
            DramaSelectionCardBinding dramaSelectionCardBinding = executor instanceof DramaSelectionCardBinding ? (DramaSelectionCardBinding) executor : null;
            CardBodyBinding cardBodyBinding = this.pendingPrefetch;
            // The PendingPrefetch is also the returned handle, and it receives the shared
            // pendingPrefetch and function1.
            PrefetchHandleProvider.PendingPrefetch request = provider.new PendingPrefetch(i, cardBodyBinding, dramaSelectionCardBinding, function1);
            noOpPrefetchHandle = request;
            // The long j is wrapped as packed MeasureConstraints before the request is queued.
            request.constraints = new unit.MeasureConstraints(j);
            // A DramaSelectionCardBinding executor gets a priority choice: z true calls
            // scheduleUrgent and z false calls scheduleNormal. Any other executor gets plain
            // schedule.
            if (dramaSelectionCardBinding != null) {
                if (z) {
                    dramaSelectionCardBinding.scheduleUrgent(request);
                } else {
                    dramaSelectionCardBinding.scheduleNormal(request);
                }
            } else {
                executor.schedule(request);
            }
            // The index is recorded in a trace counter only when a request was actually queued.
            tracing.TraceCounters.record(i, "compose:lazy:schedule_prefetch:index");
        } else {
            // Without a provider, the shared NoOpPrefetchHandle is returned; its execute and
            // cancel do nothing.
            noOpPrefetchHandle = NoOpPrefetchHandle.INSTANCE;
        }
        return noOpPrefetchHandle;
    }
}
