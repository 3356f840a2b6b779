/*
 * Enumerates postal address categories, each carrying an integer code that getValue returns.
 */
package contacts;

import org.jetbrains.annotations.NotNull;

public enum AddressType implements ContactEnums.ValueEnum {
    /**
     * Codes differ from ordinals: HOME has ordinal 0 but code 1.
     */
    HOME(1),
    WORK(2),
    OTHER(3),
    CUSTOM(0);

    @NotNull
    public static final Companion Companion = new Companion();

    public final int value;

    public static final class Companion {
        public Companion() {
        }
    }

    private AddressType(int i) {
        this.value = i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
