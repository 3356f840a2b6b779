package util;

/**
 * Receives one event object, often the target it should act on.
 */
public interface EventListener2 {
    void accept(Object event);
}
