/*
 * Base for completion sources; subscribe runs subscribeActual and turns its failures into
 * unchecked exceptions.
 */
package reactive;

import app.webview2.BaseDecoder;
import hooks.ErrorHooks;

public abstract class Completable {
    public abstract void subscribeActual(CompletableObserver completableObserver);

    public final void subscribe(CompletableObserver s) {
        try {
            subscribeActual(s);
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable error) {
            BaseDecoder.rethrowFatal(error);
            ErrorHooks.onError(error);
            NullPointerException npe2 = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe2.initCause(error);
            throw npe2;
        }
    }
}
