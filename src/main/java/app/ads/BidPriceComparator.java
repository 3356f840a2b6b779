/*
 * Orders cached ads by price, highest first, because the arguments are compared in reversed order.
 */
package app.ads;

import java.util.Comparator;

public final class BidPriceComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Float.compare(((AdManager.CachedAd) second).price, ((AdManager.CachedAd) first).price);
    }
}
