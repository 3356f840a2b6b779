/*
 * A list row for a network error that, on each bind, hands the retry callback given at
 * construction to its view holder.
 */
package com.renteto.feature.content.item;

import com.renteto.feature.content.social.NetworkErrorVH;
import com.renteto.feature.profile.v1.ItemTypeRef;

import ui.recycler.ItemCreator;
import ui.recycler.ListItem2;

public class NetworkErrorItem implements ListItem2<NetworkErrorVH> {
    public interface Callback {
        void onRetry();
    }

    private Callback mCallback;

    public NetworkErrorItem(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void bind(NetworkErrorVH holder, int position) {
        holder.setRetryCallback(mCallback);
    }

    @Override
    public ItemCreator<? extends NetworkErrorVH> getType() {
        // Each call builds a new type reference with id 1.
        return new ItemTypeRef(1);
    }
}
