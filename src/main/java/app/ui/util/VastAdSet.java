/*
 * Holds a list of VastAd entries; the list starts out null.
 */
package app.ui.util;

import java.util.ArrayList;

public final class VastAdSet extends VastElement {
    public ArrayList<VastAd> ads;

    public VastAdSet(int i) {
        super(i);
    }
}
