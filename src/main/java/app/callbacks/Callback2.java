package app.callbacks;

/**
 * Receives one value.
 */
public interface Callback2<T> {
    void accept(T value);

    /**
     * Returns a callback that hands the value to this one and then to next, when next is not null.
     */
    default Callback2<T> bind(Callback2<T> next) {
        return value -> {
            accept(value);
            if (next != null) {
                next.accept(value);
            }
        };
    }
}
