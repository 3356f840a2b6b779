/*
 * Enumerates instant-messaging protocols, pairing each with an integer code returned by getValue.
 */
package contacts;

import org.jetbrains.annotations.NotNull;

public enum ImProtocol implements ContactEnums.ValueEnum {
    AIM(0),
    MSN(1),
    YAHOO(2),
    SKYPE(3),
    QQ(4),
    HANGOUTS(5),
    ICQ(6),
    JABBER(7),
    /**
     * CUSTOM alone uses -1, since codes 0 through 7 already belong to the named protocols in
     * declaration order.
     */
    CUSTOM(-1);

    @NotNull
    public static final Companion Companion = new Companion();

    public final int value;

    public static final class Companion {
        public Companion() {
        }
    }

    private ImProtocol(int i) {
        this.value = i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
