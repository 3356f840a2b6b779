/*
 * Declares a subscribe entry point that takes a MaybeObserver.
 */
package reactive;

public interface CompletableSource {
    void subscribe(MaybeObserver maybeObserver);
}
