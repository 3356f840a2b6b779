/*
 * Groups a linear creative, a list of linear creative data and companions, and every field starts
 * null.
 */
package app.ui.util;

import java.util.ArrayList;

public final class VastCreativeSet extends VastElement {
    public VastLinearCreative linearCreative;
    public ArrayList<VastLinearCreativeData> linearAds;
    public VastCompanions companions;

    public VastCreativeSet(int i) {
        super(i);
    }
}
