/*
 * Holds three untyped slots and forwards them to one of two receivers. invoke reports a completed
 * load to a PlaybackToggleButton, reading the second and third slots as LoadInfo and
 * ResponseCallback. onClick gives a fragment's static handler the list, channel, clicked view and
 * UGCShortPost item.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.source.LoadInfo;
import app.source.ResponseCallback;
import app.util.ListenerList;

import com.renteto.data.channel.Channel;
import com.renteto.feature.home.tab.inbox.message.onItemClickListener;
import com.renteto.feature.ugc.UGCShortPostDetailContentViewFragment;
import com.renteto.feature.videocreator.post.api.UGCShortPost;

public final class PostClickCallback implements ListenerList.Event, onItemClickListener {
    public final Object target;
    /**
     * Cast to LoadInfo in invoke but to RecyclerView in onClick, so only one use fits a given
     * instance.
     */
    public final Object recyclerView;
    public final Object channel;
    public PostClickCallback(Object target, Object recyclerView, Object channel) {
        this.target = target;
        this.recyclerView = recyclerView;
        this.channel = channel;
    }

    @Override
    public final void invoke(Object listener) {
        ((PlaybackToggleButton) listener).onLoadCompleted((PlaybackToggleButton.EventContext) this.target, (LoadInfo) recyclerView, (ResponseCallback) channel);
    }

    @Override
    public final void onClick(View view, Object item) {
        // The clicked item must be a UGCShortPost, or the cast fails.
        UGCShortPostDetailContentViewFragment.onD2dItemClicked((UGCShortPostDetailContentViewFragment) this.target, (RecyclerView) recyclerView, (Channel) channel, view, (UGCShortPost) item);
    }
}
