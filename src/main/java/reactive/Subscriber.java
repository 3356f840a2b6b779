/*
 * Generic subscriber type with no members, tied to Publisher's element type.
 */
package reactive;

public interface Subscriber<T> {
}
