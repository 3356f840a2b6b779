/*
 * Enumerates relationship categories with integer codes for getValue; the named relations use 1
 * through 14 in declaration order.
 */
package contacts;

import org.jetbrains.annotations.NotNull;

public enum RelationType implements ContactEnums.ValueEnum {
    ASSISTANT(1),
    BROTHER(2),
    CHILD(3),
    DOMESTIC_PARTNER(4),
    FATHER(5),
    FRIEND(6),
    MANAGER(7),
    MOTHER(8),
    PARENT(9),
    PARTNER(10),
    REFERRED_BY(11),
    RELATIVE(12),
    SISTER(13),
    SPOUSE(14),
    /**
     * CUSTOM is declared last but takes code 0, the one code below the named range.
     */
    CUSTOM(0);

    @NotNull
    public static final Companion Companion = new Companion();

    public final int value;

    public static final class Companion {
        public Companion() {
        }
    }

    private RelationType(int i) {
        this.value = i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
