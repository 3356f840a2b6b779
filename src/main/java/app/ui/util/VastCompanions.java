/*
 * Holds companion ads and companion media files in two lists that both start out null.
 */
package app.ui.util;

import java.util.ArrayList;

public final class VastCompanions extends VastElement {
    public ArrayList<VastCompanionAd> companionAds;
    public ArrayList<VastMediaFile> companionFiles;

    public VastCompanions(int i) {
        super(i);
    }
}
