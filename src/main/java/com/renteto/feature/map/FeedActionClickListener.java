package com.renteto.feature.map;

import android.view.View;

import com.renteto.data.settings.BlockedUser;
import com.renteto.feature.settings.privacy.BlockUserItemView;

/**
 * Click listener of a blocked user's block/unblock button; first is the item view and second the
 * user.
 */
public final class FeedActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;

    public FeedActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // BlockUserItemView, the one caller, builds type 2: the block/unblock button. The other
        // types (other screens' merged lambdas; PlaceListAdapter sets its own) are built by no caller.
        BlockUserItemView.onUnblockClicked((BlockUserItemView) this.first, (BlockedUser) this.second, view);
    }
}
