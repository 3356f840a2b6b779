/*
 * Enumerates contact event categories with integer codes that getValue exposes to ValueEnum users.
 */
package contacts;

import org.jetbrains.annotations.NotNull;

public enum EventType implements ContactEnums.ValueEnum {
    /**
     * BIRTHDAY is declared first yet has code 3, so ordinal() can never stand in for getValue.
     */
    BIRTHDAY(3),
    ANNIVERSARY(1),
    OTHER(2),
    CUSTOM(0);

    @NotNull
    public static final Companion Companion = new Companion();

    public final int value;

    public static final class Companion {
        public Companion() {
        }
    }

    private EventType(int i) {
        this.value = i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
