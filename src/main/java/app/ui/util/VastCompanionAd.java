/*
 * Companion ad element with no fields beyond the inherited type code.
 */
package app.ui.util;

public final class VastCompanionAd extends VastElement {
    public VastCompanionAd(int i) {
        super(i);
    }
}
