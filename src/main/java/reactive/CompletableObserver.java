/*
 * Callback for valueless sources: a Disposable handle plus completion and error signals.
 */
package reactive;

import disposable.Disposable;

public interface CompletableObserver {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(Disposable disposable);
}
