package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.data.settings.BlockedUser;
import com.renteto.feature.map.GPlace;
import com.renteto.feature.map.PlaceListAdapter;
import com.renteto.feature.newslist.RecyclerAdapter;
import com.renteto.feature.settings.privacy.BlockUserItemView;

/**
 * Two-value click dispatcher keyed by mode; target and arg types depend on the branch taken.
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

        // Modes 0 to 2 are explicit; anything else is treated as the blocked-user avatar case.
        switch (mode) {

            case 0: {

                // Target is the checked text view itself, and arg the context it needs.
                AddCommentBottomBar.onCheckedTextClick((com.renteto.android.compo.view.textview.NBUIFontCheckedTextView)target, (android.content.Context)arg ,view);

                return;
            }

            case 1: {

                PlaceListAdapter.onPlaceClick((PlaceListAdapter)target, (GPlace)arg ,view);

                return;
            }

            case 2: {

                RecyclerAdapter.onSmallCardDislike((RecyclerAdapter)target, (com.renteto.data.ListViewItemData)arg ,view);

                return;
            }


            default: {

                BlockUserItemView.onAvatarClicked((BlockUserItemView)target, (BlockedUser)arg ,view);

                return;
            }
        }
    }
}
