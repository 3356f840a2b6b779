/*
 * Maps a cached ad to its price. An input that is not a CachedAd throws ClassCastException.
 */
package app.ads;

import java.util.function.Function;

public final class BidExtractFunction implements Function {
    @Override
    public final Object apply(Object cachedAd) {
        return ((AdManager.CachedAd) cachedAd).price;
    }
}
