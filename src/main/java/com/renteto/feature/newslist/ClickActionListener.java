package com.renteto.feature.newslist;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.card.SurveyCard;
import com.renteto.data.card.VideoNativeCard;
import com.renteto.data.comment.CommentImage;
import com.renteto.feature.newslist.cardWidgets.LocalTopPicksCardView;
import com.renteto.feature.newslist.dislike.DislikeDialogFragmentFactory;
import com.renteto.feature.newslist.dislike.DislikeDialogFragmentFactory$createDislikeReportFragment$fragment$1;
import com.renteto.feature.profile.v1.ReactionBigItemVH;
import com.renteto.feature.video.stream.StreamPlayerView;

/**
 * Shared click listener whose kind picks the handler. The meaning of target and payload depends on
 * kind.
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int kind;

    public final Object payload;

    public final Object target;

    /**
     * Argument order is kind, target, payload, unlike the field order.
     */
    public ClickActionListener(int kind, Object target, Object payload) {

        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        // Kinds 0 to 3 are explicit; any other value is treated as the stream player campaign
        // click.
        switch (kind) {
            case 0: {
                SurveyCard card = (SurveyCard) payload;
                RecyclerAdapter.onFeedSurveyClick((RecyclerAdapter) target, card, view);
                return;
            }
            case 1: {
                News news = (News) payload;
                LocalTopPicksCardView.dispatchCardClick((LocalTopPicksCardView) target, news, view);
                return;
            }
            case 2: {
                NewsTag newsTag = (NewsTag) payload;
                DislikeDialogFragmentFactory$createDislikeReportFragment$fragment$1.onBlockReportClick((DislikeDialogFragmentFactory) target, newsTag, view);
                return;
            }
            // Roles are swapped here: target holds the image and payload holds the view holder.
            case 3: {
                CommentImage commentImage = (CommentImage) target;
                ReactionBigItemVH.onImageClick(commentImage, (ReactionBigItemVH) payload, view);
                return;
            }
            default: {
                VideoNativeCard videoNativeCard = (VideoNativeCard) payload;
                StreamPlayerView.onCampaignEntranceClicked((StreamPlayerView) target, videoNativeCard, view);
                return;
            }
        }
    }
}
