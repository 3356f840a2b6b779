/*
 * Holds one media file's url and mimeType strings, both null until set.
 */
package app.ui.util;

public final class VastMediaFile extends VastElement {
    public String url;
    public String mimeType;

    public VastMediaFile(int i) {
        super(i);
    }
}
