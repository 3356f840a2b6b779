/*
 * Holds a tracking event's event, url, offset and id strings, each null until set.
 */
package app.ui.util;

public final class VastTrackingEvent extends VastElement {
    public String event;
    public String url;
    public String offset;
    public String id;

    public VastTrackingEvent(int i) {
        super(i);
    }
}
