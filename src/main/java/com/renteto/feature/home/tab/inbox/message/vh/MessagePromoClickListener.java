/*
 * Forwards a click to one of five static handlers, chosen by kind, casting the target and payload
 * to the types each case expects. The roles of the two fields change with kind. In kind 0 the
 * target holds the Message and the payload holds the holder; in kind 2 the target is a
 * CommentHelper and the payload is a Comment. So the field names alone do not tell which object is
 * the screen.
 */
package com.renteto.feature.home.tab.inbox.message.vh;

import android.app.AlertDialog;
import android.view.View;

import com.renteto.data.Message;
import com.renteto.data.NewsTag;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.newslist.vh.FeedCommentBigCardVH;
import com.renteto.feature.profile.v1.EditProfileActivity;
import com.renteto.feature.widgets.dialog.promo.BottomPromoAppDialog;

import contents.v1.DiversionConfigs;

public final class MessagePromoClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value takes the last one.
    public final int kind;
    public final Object target;
    public final Object payload;

    public MessagePromoClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MessageTextCampaignItemVH.onItemClick((Message) target, (MessageTextCampaignItemVH) payload, view);
                return;
            case 1:
                {
                    FeedbackFragment feedback = (FeedbackFragment) target;
                    // This handler takes the tag before the fragment, so the cast payload is
                    // passed first here.
                    FeedbackFragment.onBlockCancelClicked((NewsTag) payload, feedback, view);
                    return;
                }
            case 2:
                FeedCommentBigCardVH.onLikeClick((CommentHelper) target, (Comment) payload, view);
                return;
            case 3:
                // Kind 3 carries the AlertDialog as its payload alongside the activity target.
                EditProfileActivity.onGalleryOptionClicked((EditProfileActivity) target, (AlertDialog) payload, view);
                return;
            default:
                {
                    // Kind 4 and any unlisted kind read the payload as a promo app entry. Any
                    // other payload type throws ClassCastException on click.
                    DiversionConfigs.PromoApp promoApp = (DiversionConfigs.PromoApp) payload;
                    BottomPromoAppDialog.onPromoAppClick((BottomPromoAppDialog) target, promoApp, view);
                    return;
                }
        }
    }
}
