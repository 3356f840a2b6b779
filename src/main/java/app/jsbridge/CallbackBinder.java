/*
 * Turns a thumb-state change into a bridge reply. The target is taken as the pending callback and
 * the payload as the handler, and each change succeeds that callback with a ThumbsState built from
 * the doc id and the two counts.
 */
package app.jsbridge;

import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import com.renteto.data.News;
import com.renteto.feature.ugc.ThumbStateListener;

public final class CallbackBinder
        implements ThumbStateListener
{

    public final Object target;
    public final Object payload;
    @Override
    public void onStateChanged(String docId, News news, int followed,int following) {
        ApiCallback callback = (ApiCallback) target;
        ThumbsState whose = new ThumbsState((MultiActionHandler) payload, docId, followed, following);
        ((JsBridge.ResponseSender) callback).succeed(whose);
    }

    public CallbackBinder(Object target, Object payload)
    {
        this.target = target;
        this.payload = payload;
    }

}
