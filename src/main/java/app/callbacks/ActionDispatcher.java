package app.callbacks;

/**
 * Hands a value to a callback that may be absent.
 */
public final class ActionDispatcher {

    private ActionDispatcher() {
    }

    /**
     * Does nothing when callback is null.
     */
    public static <T> void dispatch(T value, Callback2<? super T> callback) {
        if (callback != null) {
            callback.accept(value);
        }
    }

    public static <T> void dispatchProgress(T progress, Callback2<? super T> callback) {
        dispatch(progress, callback);
    }

    public static <T> void handleError(T error, Callback2<? super T> callback) {
        dispatch(error, callback);
    }

    public static <T> void updateSlot(T slot, Callback2<? super T> callback) {
        dispatch(slot, callback);
    }
}
