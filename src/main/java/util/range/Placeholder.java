/*
 * Empty class with no state; both constructors do nothing, and the int argument is dropped.
 */
package util.range;

public class Placeholder {
    public Placeholder() {}

    public Placeholder(int ignored) {}
}
