package app.data;

/**
 * Turns the data it is given into a result.
 */
public interface DataListener {
    Object apply(Object data);
}
