/*
 * Typed source that accepts a Subscriber of the same element type.
 */
package reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<T> subscriber);
}
