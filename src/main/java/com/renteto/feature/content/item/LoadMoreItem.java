/*
 * A list row that, the first time it is bound, passes its stored token to the callback so the
 * owner can load more; later binds call nothing, and a null token or callback means no call at
 * all.
 */
package com.renteto.feature.content.item;

import com.renteto.feature.content.vh.LoadMoreVH;

import content.creators.LoadMoreCreator;

import ui.recycler.ItemCreator;
import ui.recycler.ListItem2;

public class LoadMoreItem<T> implements ListItem2<LoadMoreVH> {

    /**
     * One creator is shared by every instance, whatever the token type.
     */
    private static final ItemCreator<LoadMoreVH> type = new LoadMoreCreator();

    public interface Callback<T> {
        void onLoadMore(T token);
    }

    private Callback<T> callback;
    private T token;

    public LoadMoreItem(T token, Callback<T> callback) {
        this.token = token;
        this.callback = callback;
    }

    @Override
    public ItemCreator<LoadMoreVH> getType() {
        return type;
    }

    @Override
    public void bind(LoadMoreVH holder, int position) {
        if (callback != null && token != null) {
            callback.onLoadMore(token);
            // reset token to avoid multiple loadMore calls
            token = null;
        }
    }
}
