/*
 * Typed stream callback: a Disposable handle, per-item onNext, and completion or error signals.
 */
package reactive;

import disposable.Disposable;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T t);

    void onSubscribe(Disposable disposable);
}
