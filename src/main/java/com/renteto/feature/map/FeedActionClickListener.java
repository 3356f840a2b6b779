package com.renteto.feature.map;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.settings.BlockedUser;
import com.renteto.feature.newslist.vh.FeedCommentBigCardVH;
import com.renteto.feature.settings.privacy.BlockUserItemView;
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar;

/**
 * One listener class serving several click targets. type selects the handler and fixes the runtime
 * types that first and second must have.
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
        switch (this.type) {
            case 0:
                PlaceListAdapter.onLocationClick((PlaceListAdapter) this.first, (GLocation) this.second, view);
                break;
            case 1:
                FeedCommentBigCardVH.onAvatarClick((FeedCommentBigCardVH) this.first, (News) this.second, view);
                break;
            case 2:
                BlockUserItemView.onUnblockClicked((BlockUserItemView) this.first, (BlockedUser) this.second, view);
                break;
            // Any type other than 0, 1 or 2 lands here. The argument order is reversed: first is
            // the News and second is the bar.
            default:
                NewsCardEmojiBottomBar.showEmojiDetailOnClick((News) this.first, (NewsCardEmojiBottomBar) this.second, view);
                break;
        }
    }
}
