/*
 * Builds the cached ad entry that a native ad card describes.
 */
package app.ads;

import com.renteto.data.card.NativeAdCard;

public interface AdCreator {
    AdManager.CachedAd create(NativeAdCard card);

}
