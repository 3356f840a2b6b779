/*
 * Delivers one APS price to the slot's listener, cast to ArticleAdLoader, through applyPrice with
 * the slot's placement id and a false flag; without a listener it does nothing.
 */
package app.ads;

import app.solranor.ArticleAdLoader;

public final class BidResultAction implements Runnable {
    public final double price;
    public final ApsBidCallback wrapper;

    public BidResultAction(ApsBidCallback apsBidCallback, double price) {
        this.wrapper = apsBidCallback;
        this.price = price;
    }

    @Override // java.lang.Runnable
    public void run() {
        ApsAdSlot apsAdSlot = this.wrapper.slot;
        if (apsAdSlot.listener != null) {
            ((ArticleAdLoader) apsAdSlot.listener).applyPrice(apsAdSlot.placementId, this.price, false);
        }
    }
}
