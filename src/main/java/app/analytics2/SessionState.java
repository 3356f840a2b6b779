/*
 * Holds the per-session state: two entry buffers, a pending queue, a markable referrer reference,
 * a cache store built from the config source, and the task runner that receives dispatch tasks.
 * Each buffer appends under its own lock and flags its entry queue as changed. It then keeps at
 * most one dispatch task outstanding in its pendingTask slot until something clears that slot.
 */
package app.analytics2;

import app.ads.TimeoutHandler;
import app.config.ConfigSource;
import app.tasks3.TaskRunner;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState {

    public final Buffer primaryBuffer = new Buffer(false);
    public final Buffer secondaryBuffer = new Buffer(true);
    public final BoundedQueue pendingQueue = new BoundedQueue();
    public final AtomicMarkableReference<String> referrer =
            new AtomicMarkableReference<>(null, false);
    public final CacheStore store;
    public final TaskRunner dispatcher;
    public String sessionKey;

    public SessionState(String sessionKey, ConfigSource configSource,
                        TaskRunner dispatcher) {
        this.sessionKey = sessionKey;
        this.store = new CacheStore(configSource);
        this.dispatcher = dispatcher;
    }

    public final class Buffer {
        public final AtomicMarkableReference<EntryQueue> entries;
        public final AtomicReference<Runnable> pendingTask = new AtomicReference<>(null);
        public final boolean bounded;

        public Buffer(boolean bounded) {
            this.bounded = bounded;
            // Bounded buffers get an entry queue sized 8192, the others 1024.
            int maxSize = bounded ? 8192 : 1024;
            EntryQueue queue = new EntryQueue(maxSize);
            entries = new AtomicMarkableReference<>(queue, false);
        }

        public final boolean offer(String key, String value) {
            synchronized (this) {
                boolean appended = entries.getReference().append(key, value);
                if (!appended) {
                    return false;
                }
                // A successful append sets the mark to true while keeping the same queue object,
                // flagging the queue as changed since the mark was last cleared.
                entries.set(entries.getReference(), true);
            }

            TimeoutHandler dispatchTask = new TimeoutHandler(this, 2);
            // Only the thread whose compare-and-set installs the task posts it. If another task is
            // already pending, this entry relies on that task, and offer returns true without
            // posting. If the slot reads null again after a failed swap, the loop retries.
            while (!pendingTask.compareAndSet(null, dispatchTask)) {
                if (pendingTask.get() != null) {
                    return true;
                }
            }

            SessionState outer = SessionState.this;
            outer.dispatcher.queue.post(dispatchTask);
            return true;
        }
    }
}
