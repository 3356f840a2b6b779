/*
 * Plain holder for creative data, namely title and description strings, ad ID, skip offset,
 * duration, icon, tracking resource and media files; nothing is filled in here.
 */
package app.ui.util;

import java.util.ArrayList;

public final class VastLinearCreativeData extends VastElement {
    public String title;
    public String description;
    public VastAdId adId;
    public VastSkipOffset skipOffset;
    public VastDuration duration;
    public VastIconResource icon;
    public VastTrackingResource tracking;
    public ArrayList<VastMediaFile> mediaFiles;

    public VastLinearCreativeData(int i) {
        super(i);
    }
}
