package functions;

/**
 * A test on one item.
 */
public interface Matcher<T> {
    boolean matches(T item);
}
