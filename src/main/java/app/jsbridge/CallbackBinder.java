package app.jsbridge;

import app.callbacks.PlaybackAnalyticsListener;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import androidx.media3.common.util.ListenerSet;
import app.media.ResponseCallback;

import com.renteto.data.News;
import com.renteto.data.settings.BlockedUserResult;
import com.renteto.feature.content.item.LoadMoreItem;
import com.renteto.feature.settings.privacy.BlockedUserManageFragment;
import com.renteto.feature.ugc.ThumbStateListener;

public final class CallbackBinder
        implements ThumbStateListener, ListenerSet.Event, LoadMoreItem.Callback
{

    public final Object target;
    public final Object payload;
    @Override
    public void onStateChanged(String str, News news, int followed,int following) {
        ApiCallback callback = (ApiCallback) target;
        ThumbStateResult whose = new ThumbStateResult((ThumbStateHandler) payload, str, followed, following);
        ((JsBridge.ResponseSender) callback).succeed(whose);
    }
    @Override
    public void onLoadMore(Object content) {
        BlockedUserResult result = (BlockedUserResult) payload;
        Integer page = (Integer) content;
        BlockedUserManageFragment.loadMoreBlockedUsers((BlockedUserManageFragment) target, result, page);
    }

    @Override
    public void invoke(Object content) {
        ((PlaybackAnalyticsListener) content).onDownstreamFormatChanged((PlaybackAnalyticsListener.EventInfo) this.target, (ResponseCallback) this.payload);
    }

    public CallbackBinder(Object target, Object payload)
    {
        this.target = target;
        this.payload = payload;
    }

}
