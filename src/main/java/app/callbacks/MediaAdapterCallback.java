/*
 * Pairs two untyped slots, target and payload, whose meaning depends on the method called. invoke
 * reports a DRM session error to an analytics listener. onOpen passes the adapter and the opened
 * row's holder to a static handler. setData first maps the item through payload, then lets target
 * bind the mapped value.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.function.Mapper;
import feed.adapter.BaseViewHolder;

import com.renteto.feature.content.vh.DataFun;
import com.renteto.feature.search.ManageMpFollowingActivity;
import com.renteto.feature.widgets.linearlayout.SwipeForFollowingItemLayout;

/**
 * Reusing one object for three interfaces means the caller must fill the slots with types that
 * match the method it will trigger.
 */
public final class MediaAdapterCallback implements ListenerSet.Event, DataFun, SwipeForFollowingItemLayout.PanelListener {
    public final Object target;
    public final Object payload;
    public MediaAdapterCallback(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onDrmSessionManagerError((AnalyticsListener.EventTime) this.target, (Exception) this.payload);
    }

    @Override
    public final void onOpen() {
        // Target is the adapter and payload the row holder whose swipe panel opened.
        ManageMpFollowingActivity.DiscoverMediaAdapter mediaAdapter = (ManageMpFollowingActivity.DiscoverMediaAdapter) this.target;
        ManageMpFollowingActivity.ViewHolder vh = (ManageMpFollowingActivity.ViewHolder) payload;
        ManageMpFollowingActivity.DiscoverMediaAdapter.onSwipePanelOpened(mediaAdapter, vh);
    }

    @Override
    public final void setData(BaseViewHolder viewHolder, Object data) {
        // DataFun.compose: payload maps the item, and the target binds the result to the holder.
        ((DataFun) this.target).setData(viewHolder, ((Mapper) this.payload).apply(data));
    }
}
