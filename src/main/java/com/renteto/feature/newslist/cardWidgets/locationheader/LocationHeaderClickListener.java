package com.renteto.feature.newslist.cardWidgets.locationheader;

import android.view.View;

import com.renteto.data.settings.BlockedUser;
import com.renteto.feature.settings.privacy.BlockUserItemView;


/**
 * Click listener of a blocked user's nickname; target is the item view and payload the user.
 */
public final class LocationHeaderClickListener implements View.OnClickListener {

    public final int kind;

    public final Object payload;

    public final Object target;

    /**
     * The meaning of target and payload depends on kind.
     */
    public LocationHeaderClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // BlockUserItemView, the one caller, builds kind 2: the blocked user's nickname. The other
        // kinds (other screens' merged lambdas, whose handlers are in no file) are built by no caller.
        BlockUserItemView.onNicknameClicked((BlockUserItemView) this.target, (BlockedUser) this.payload, view);
    }
}
