/*
 * Enumerates phone number categories, each with the integer code that getValue returns; the codes
 * cover 0 to 20 without gaps.
 */
package contacts;

import org.jetbrains.annotations.NotNull;

public enum PhoneType implements ContactEnums.ValueEnum {
    /**
     * Declaration order is not code order: MOBILE is ordinal 0 with code 2, and MAIN, ordinal 3,
     * has code 12.
     */
    MOBILE(2),
    WORK(3),
    HOME(1),
    MAIN(12),
    FAX_WORK(4),
    FAX_HOME(5),
    PAGER(6),
    OTHER(7),
    CUSTOM(0),
    CALLBACK(8),
    CAR(9),
    COMPANY_MAIN(10),
    ISDN(11),
    OTHER_FAX(13),
    RADIO(14),
    TELEX(15),
    TTY_TDD(16),
    WORK_MOBILE(17),
    WORK_PAGER(18),
    ASSISTANT(19),
    MMS(20);

    @NotNull
    public static final Companion Companion = new Companion();

    public final int value;

    public static final class Companion {
        public Companion() {
        }
    }

    private PhoneType(int i) {
        this.value = i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
