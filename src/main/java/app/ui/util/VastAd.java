/*
 * Plain holder for one ad's inLine part, its creative and an adTagUri string.
 */
package app.ui.util;

public final class VastAd extends VastElement {
    public VastInLine inLine;
    public VastCreative creative;
    public String adTagUri;

    public VastAd(int i) {
        super(i);
    }
}
