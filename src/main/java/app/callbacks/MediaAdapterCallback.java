package app.callbacks;

import app.binding.DataBinder;
import app.util.ListenerList;
import feed.adapter.BaseViewHolder;

import com.renteto.feature.content.vh.DataFun;
import com.renteto.feature.search.ManageMpFollowingActivity;
import com.renteto.feature.widgets.linearlayout.SwipeForFollowingItemLayout;

/**
 * Shared callback: each interface method reads target and payload as different types, so an
 * instance only works for the one interface it was built for; any other call throws
 * ClassCastException.
 */
public final class MediaAdapterCallback implements ListenerList.Event, DataFun, SwipeForFollowingItemLayout.PanelListener {
    public final Object target;
    public final Object payload;
    public MediaAdapterCallback(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object listener) {
        ((PlaybackToggleButton) listener).onDrmSessionManagerError((PlaybackToggleButton.EventContext) this.target, (Exception) this.payload);
    }

    @Override
    public final void onOpen() {
        // Both fields are cast on every open; a mismatched construction fails here rather than at
        // construction time.
        ManageMpFollowingActivity.DiscoverMediaAdapter mediaAdapter = (ManageMpFollowingActivity.DiscoverMediaAdapter) this.target;
        ManageMpFollowingActivity.ViewHolder vh = (ManageMpFollowingActivity.ViewHolder) payload;
        ManageMpFollowingActivity.DiscoverMediaAdapter.updateSelectedHolder(mediaAdapter, vh);
    }

    @Override
    public final void setData(BaseViewHolder viewHolder, Object data) {
        // Delegates binding to the target, passing payload as the DataBinder alongside the holder
        // and item.
        DataFun.invokeCompose((DataFun) this.target, (DataBinder) this.payload, viewHolder, data);
    }
}
