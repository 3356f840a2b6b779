/*
 * Holds one Extension's parsed AdVerifications, or null when it has none.
 */
package app.ui.util;

public final class VastExtension extends VastElement {
    public VastAdVerifications verification;

    public VastExtension(int i) {
        super(i);
    }
}
