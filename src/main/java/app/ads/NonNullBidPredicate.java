/*
 * Accepts any non-null cached ad. A non-null object of another type throws ClassCastException.
 */
package app.ads;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullBidPredicate implements Predicate {
    @Override
    public final boolean test(Object cachedAd) {
        return Objects.nonNull((AdManager.CachedAd) cachedAd);
    }
}
