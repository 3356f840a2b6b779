/*
 * Placement event callbacks: error and load events carry a post-bid type, while dismissal and
 * price updates do nothing unless overridden.
 */
package app.ads;

import com.renteto.core.BaseListener;

public interface AdListener2 extends BaseListener {
    void onAdError(String placementId, String postBidType);
    void onAdsLoaded(String placementId, String postBidType);
    void onClicked(String placementId);
    void onOpened(String placementId);
    default void onDismissed(String placementId, Object extra) {
    }
    default void updatePrice(String placementId, double bestPrice) {
    }
}
