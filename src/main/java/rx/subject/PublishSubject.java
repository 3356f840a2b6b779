/*
 * Multicasts each pushed value, completion or error to the observers subscribed at that moment,
 * with no replay of values. Subscribers are kept in an array that is never changed in place: add
 * and remove build a copy, swap it in by compare-and-set, and retry on contention. onNext walks
 * whichever snapshot it reads. Swapping in the TERMINATED sentinel ends the subject, and a later
 * subscriber gets the stored terminal signal instead.
 */
package rx.subject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import common.NullChecks;
import disposable.Disposable;
import plugins.ErrorHandler;
import reactive.Observer;

public final class PublishSubject<T> extends Subject<T> {
    /**
     * TERMINATED and EMPTY are both zero-length arrays and are told apart only by identity, so
     * they must stay separate instances.
     */
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    /**
     * Set before the TERMINATED swap in onError, so a subscriber refused afterwards reads it in
     * subscribeActual and gets onError rather than onComplete.
     */
    public Throwable error;
    public final AtomicReference<PublishDisposable[]> subscribers = new AtomicReference<>(EMPTY);

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        PublishDisposable disposable = new PublishDisposable(observer, this);
        // onSubscribe runs before add, so the observer can dispose during it; the check below
        // handles that case.
        observer.onSubscribe(disposable);
        if(add(disposable)) {
            // Disposed while being added: take it out again.
            if (disposable.get()) {
                remove(disposable);
            }
        } else {
            // add refused the subscriber because the subject has already terminated, so the
            // terminal signal is replayed here.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Returns false only once terminated; otherwise appends to a copy, so [a, b] becomes [a, b,
     * ps], and loops again if another thread swapped the array in between.
     */
    boolean add(PublishDisposable ps) {
        for (;;) {
            PublishDisposable[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;

            @SuppressWarnings("unchecked")
            PublishDisposable[] b = new PublishDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    public final void remove(PublishDisposable ps) {
        for (;;) {
            PublishDisposable[] a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;

            // Matching is by identity; if ps is not found it was already removed and nothing
            // changes.
            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            PublishDisposable[] b;
            // Removing the last subscriber restores the shared EMPTY instance, keeping the
            // identity checks against EMPTY meaningful.
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishDisposable[n - 1];
                // Copies around index j: with n = 4 and j = 1, entries 0 and 2..3 land at 0 and
                // 1..2.
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        // getAndSet takes the final list while installing TERMINATED, so any later terminal call
        // iterates only the empty sentinel.
        for (PublishDisposable s : subscribers.getAndSet(TERMINATED)) {
            if (!s.get()) {
                s.downstream.onComplete();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        NullChecks.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        if(subscribers.get() == TERMINATED) {
            // No subscribers remain to receive a second error, so it goes to the global
            // ErrorHandler.
            ErrorHandler.onError(t);
            return;
        }
        error = t;
        for (PublishDisposable s : subscribers.getAndSet(TERMINATED)) {
            // A disposed subscriber cannot receive the error, so it is reported to ErrorHandler
            // instead.
            if (s.get()) {
                ErrorHandler.onError(t);
            } else {
                s.downstream.onError(t);
            }
        }
    }

    @Override
    public void onNext(T t) {
        NullChecks.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Observers added or removed during delivery take effect from the next value; disposed
        // ones in the snapshot are skipped.
        PublishDisposable[] array = subscribers.get();
        for (PublishDisposable s : array) {
            if (!s.get()) {
                s.downstream.onNext(t);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (subscribers.get() == TERMINATED) {
            // Upstream subscriptions arriving after termination are disposed at once; before that
            // they are ignored.
            d.dispose();
        }
    }

    /**
     * The AtomicBoolean value is the disposed flag; compareAndSet in dispose makes only the first
     * call remove it from the parent.
     */
    public static final class PublishDisposable extends AtomicBoolean implements Disposable {
        public final Observer downstream;
        public final PublishSubject parent;

        public PublishDisposable(
                Observer downstream,
                PublishSubject parent
        ) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
