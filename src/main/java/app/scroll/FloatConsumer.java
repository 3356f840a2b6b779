/*
 * Callback that takes a primitive float, so no Float is boxed per call.
 */
package app.scroll;

public interface FloatConsumer {
    void accept(float value);
}
