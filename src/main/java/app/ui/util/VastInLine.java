/*
 * Holds an inline ad's system, impression and creative lists, extensions and verifications, all
 * null until assigned.
 */
package app.ui.util;

import java.util.ArrayList;

public final class VastInLine extends VastElement {
    public VastAdSystem adSystem;
    public ArrayList<VastTrackingUrl> impressions;
    public ArrayList<VastCreativeSet> creatives;
    public VastExtensions extensions;
    public VastAdVerifications verifications;

    public VastInLine(int i) {
        super(i);
    }
}
