package app.settings;

/**
 * The one-method callbacks the player and settings code pass around.
 */
public final class Settings2 {

    private Settings2() {
    }

    /**
     * Receives the object it acts on, such as a listener or a player.
     */
    public interface Listener {
        void invoke(Object target);
    }

    /**
     * Maps one value to another.
     */
    public interface Transform {
        Object apply(Object source);
    }
}
