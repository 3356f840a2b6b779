package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.data.settings.BlockedUser;
import com.renteto.feature.settings.privacy.BlockUserItemView;

/**
 * Click listener of a blocked user's avatar; target is the item view and arg the user.
 */
public final class CommentPlaceClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public CommentPlaceClickListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        // BlockUserItemView, the one caller, builds mode 3: the blocked user's avatar. The other
        // modes (other screens' merged lambdas; PlaceListAdapter sets its own) are built by no caller.
        BlockUserItemView.onAvatarClicked((BlockUserItemView)target, (BlockedUser)arg ,view);
    }
}
