package app.dispatch;

import app.callbacks.Callback2;
import app.dispatch2.ApiCallback;
import app.solranor.ArticleAdLoader;

/**
 * Tells the article page that an ad slot it asked for with showAds got no ad: first is the
 * AdSlotLoader, second the call's ApiCallback.
 */
public final class ReportingAction implements Callback2 {

    public final Object first;
    public final Object second;

    public ReportingAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // app.callbacks.Callback2
    public void accept(Object slot) {
        ArticleAdLoader.AdSlot adSlot = (ArticleAdLoader.AdSlot) slot;
        AdSlotResult adSlotCallback = new AdSlotResult(adSlot, 1);
        ((ApiCallback) this.second).fail("No Ad loaded", adSlotCallback);
    }
}
