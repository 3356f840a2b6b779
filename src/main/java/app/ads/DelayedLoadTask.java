/*
 * For kind 0, reports an APS slot's state to its listener: if the pending queue has a head, that
 * head's price goes to applyPrice with a true flag, and otherwise onAPSLoaded is called. A slot
 * without a listener, and any other kind, does nothing.
 */
package app.ads;



import app.solranor.ArticleAdLoader;


public final class DelayedLoadTask implements Runnable {
    public final int type;
    public final Object target;

    public DelayedLoadTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.type) {
            case 0:
                ApsAdSlot apsAdSlot = (ApsAdSlot) this.target;
                if (apsAdSlot.listener != null) {
                    // Only the head is read, and peek leaves it in the queue.
                    if (apsAdSlot.pending.peek() != null) {
                        double price = apsAdSlot.pending.peek().price;
                        ((ArticleAdLoader) apsAdSlot.listener).applyPrice(apsAdSlot.placementId, price, true);
                        return;
                    }
                    ((ArticleAdLoader) apsAdSlot.listener).onAPSLoaded(apsAdSlot.placementId);
                    return;
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
