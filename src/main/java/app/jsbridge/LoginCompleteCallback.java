/*
 * Receives an ad slot and answers the stored bridge callback with a successful AdSlotResult built
 * from that slot and the value 2.
 */
package app.jsbridge;

import app.callbacks.Callback2;
import app.dispatch.AdSlotResult;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.solranor.ArticleAdLoader;

public final class LoginCompleteCallback implements Callback2 {
    public final Object owner;
    public final Object target;

    public LoginCompleteCallback(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void accept(Object slot) {
        // A slot of any other type throws ClassCastException here, as does a target that is not a
        // JsBridge.ResponseSender.
        ArticleAdLoader.AdSlot adSlot = (ArticleAdLoader.AdSlot) slot;
        ((AdSlotLoader) owner).getClass();
        AdSlotResult result = new AdSlotResult(adSlot, 2);
        ((JsBridge.ResponseSender) ((ApiCallback) target)).succeed(result);
    }
}
