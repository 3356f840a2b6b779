/*
 * Assigns each slot position an integer code, with UNDEFINED mapped to -1.
 */
package app.ads.display;

public enum SlotPosition {
    UNDEFINED(-1),
    UNKNOWN(0),
    HEADER(4),
    FOOTER(5),
    SIDEBAR(6);

    public final int code;

    SlotPosition(int code) {
        this.code = code;
    }
}
