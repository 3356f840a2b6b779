/*
 * Holds a creative's linear element plus lists of tracking URLs and creative sets, all null until
 * assigned.
 */
package app.ui.util;

import java.util.ArrayList;

public final class VastCreative extends VastElement {
    public VastLinear linear;
    public ArrayList<VastTrackingUrl> trackingUrls;
    public ArrayList<VastCreativeSet> creativeSets;

    public VastCreative(int i) {
        super(i);
    }
}
