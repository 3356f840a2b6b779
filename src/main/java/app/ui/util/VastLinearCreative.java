/*
 * Holds a linear creative's type2 string, impression, tracking events, media files and non-linear
 * part, all null until set.
 */
package app.ui.util;

import java.util.ArrayList;

public final class VastLinearCreative extends VastElement {
    public String type2;
    public VastImpression impression;
    public ArrayList<VastTrackingEvent> trackingEvents;
    public ArrayList<VastMediaFile> mediaFiles;
    public VastNonLinearCreative nonLinearCreative;

    public VastLinearCreative(int i) {
        super(i);
    }
}
