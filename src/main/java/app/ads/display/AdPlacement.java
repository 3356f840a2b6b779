/*
 * Ties each ad placement to a fixed integer exposed as code.
 */
package app.ads.display;

public enum AdPlacement {
    IN_BANNER(2),
    IN_ARTICLE(3),
    IN_FEED(4);

    public final int code;
    AdPlacement(int code) {
        this.code = code;
    }
}
