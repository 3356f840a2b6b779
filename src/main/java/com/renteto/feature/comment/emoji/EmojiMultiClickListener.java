/*
 * Lets one listener class serve four unrelated click targets. The kind given at construction picks
 * the handler, and target and extra are cast to that handler's argument types only when the click
 * arrives. Kinds 0, 1 and 2 map to fixed handlers, and every other value falls to the
 * profile-header handler.
 */
package com.renteto.feature.comment.emoji;

import android.view.View;

import com.renteto.data.NBExtras;
import com.renteto.data.News;
import com.renteto.data.card.CampaignCtaModuleHorizontalCard;
import com.renteto.feature.comment.emoji.bean.EmojiBean;
import com.renteto.feature.newslist.FeedCardHeaderView;
import com.renteto.feature.newslist.cardWidgets.videomodule.VideoModuleHorizontalCardView;
import com.renteto.feature.profile.UnifiedProfileResult;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;

// Click listener that dispatches to one of several handlers selected by kind.
public final class EmojiMultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * Unlike EmojiDualClickListener, kind is the first constructor argument here, followed by
     * target and extra.
     */
    public EmojiMultiClickListener(int kind, Object target, Object extra) { this.kind = kind; this.target = target; this.extra = extra; }
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        switch (i) {
            case 0:
                EmojiDetailItemVH.onItemClick((EmojiBean)this.target, (NBExtras)this.extra, view);
                break;
            case 1:
                FeedCardHeaderView.onHeaderClicked((FeedCardHeaderView)this.target, (News)this.extra, view);
                break;
            case 2:
                // For this kind the card model is the target and the card view is the extra, which
                // is the reverse of the view-then-model order in kind 1.
                VideoModuleHorizontalCardView.onCtaClick((CampaignCtaModuleHorizontalCard)this.target, (VideoModuleHorizontalCardView)this.extra, view);
                break;
            // Negative and larger kinds also take this branch, so target must be the profile
            // header fragment and extra its result object, or the casts fail on click.
            default:
                UnifiedProfileHeaderFragment.onHeaderClick((UnifiedProfileHeaderFragment)this.target, (UnifiedProfileResult)this.extra, view);
                break;
        }
    }
}
