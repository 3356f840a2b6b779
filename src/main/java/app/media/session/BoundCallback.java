/*
 * Holds two objects and acts as one of three unrelated callbacks. Each callback method casts first
 * and second to the types it expects, so an instance only works for the interface it was built
 * for. accept checks a session state's playlist against the stub's registry before handing the
 * state to the player mode.
 */
package app.media.session;

import com.instabug.chat.annotation.AnnotationLayout;
import com.instabug.chat.annotation.AnnotationView;
import com.instabug.chat.annotation.ColorPickerPopUpView;
import com.renteto.feature.comment.CommentListFragment;
import com.renteto.feature.content.item.LoadMoreItem;
import com.renteto.feature.content.model.ContentCommentModel;

import java.util.Iterator;

import collections.IndexedMap;
import media.MediaEntry;
import media.MediaEntryData;
import media.State;
import util.EventListener2;

public final class BoundCallback implements EventListener2, ColorPickerPopUpView.c_2, LoadMoreItem.Callback {

    public final Object first;
    public final Object second;

    public BoundCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void a(int i, int i2) {
        AnnotationLayout.c((AnnotationLayout) this.first, (AnnotationView) this.second, i, i2);
    }

    @Override
    public void accept(Object obj) {
        // After the playlist is cleared, entries are re-added in their original order. An entry is
        // swapped for the registered one, keeping its details, only when the registry holds its
        // uid and both wrap the identical item object (reference comparison). Example: if the
        // first of two entries is registered with the same item and the second is unknown, the
        // result is the registered entry with the first entry's details, then the second entry
        // unchanged. An empty playlist leaves the state untouched.
        InteractionMode interactionMode = (InteractionMode) obj;
        SessionStub stub = (SessionStub) this.first;
        State state = (State) this.second;
        IndexedMap<MediaEntry, MediaEntryData> playlist = state.playlist;
        if (!playlist.isEmpty()) {
            State.Builder builder = state.buildUpon().clearPlaylist();
            Iterator iterator = playlist.valueList().iterateItems();
            while (iterator.hasNext()) {
                MediaEntryData mediaItemData = (MediaEntryData) iterator.next();
                MediaEntry mediaItem = mediaItemData.entry;
                // Reuse the registered entry when it still wraps the same item.
                MediaEntry current = (MediaEntry) stub.registry.entriesByUid.get(mediaItem.uid);
                if (current == null || mediaItemData.entry.item != current.item) {
                    builder.addEntry(mediaItemData);
                } else {
                    builder.addEntry(new MediaEntryData(current, mediaItemData.details));
                }
            }
            state = builder.build();
        }
        interactionMode.setState(state);
    }

    @Override
    public void onLoadMore(Object obj) {
        ContentCommentModel model = (ContentCommentModel) this.second;
        String s = (String) obj;
        CommentListFragment.fetchCommentBeans((CommentListFragment) this.first, model, s);
    }
}
