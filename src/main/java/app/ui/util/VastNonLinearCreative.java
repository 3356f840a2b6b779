/*
 * Holds a non-linear creative's static resource plus HTML and iframe resource lists, all null
 * until set.
 */
package app.ui.util;

import java.util.ArrayList;

public final class VastNonLinearCreative extends VastElement {
    public VastStaticResource staticResource;
    public ArrayList<VastHtmlResource> htmlResources;
    public ArrayList<VastIframeResource> iframeResources;

    public VastNonLinearCreative(int i) {
        super(i);
    }
}
