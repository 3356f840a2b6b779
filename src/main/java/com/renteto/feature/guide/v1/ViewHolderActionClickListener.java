/*
 * Routes a click to one of eight static handlers chosen by type, casting the single stored target
 * to the class that handler expects. Types 0 through 6 each have a case, and any other value,
 * negatives included, reaches NativeInterstitialDelegate.onBlankAreaClicked.
 */
package com.renteto.feature.guide.v1;

import android.app.Dialog;
import android.view.View;

import com.renteto.feature.newslist.cardWidgets.VideoNativeCardView;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.profile.v1.ReactionBigItemVH;
import com.renteto.feature.push.dialog.PushSingleDialogPushActivity;
import com.renteto.feature.trendingtopic.ui.detail.TopicPagePostItemVH;
import com.renteto.feature.videocreator.videomanagement.list.ShortPostActionFragment;
import com.almevia.android.ads.internal.rendering.fullscreen.NativeInterstitialDelegate;

public final class ViewHolderActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewHolderActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A target that does not match the class for its type throws ClassCastException when the
        // click happens, not at construction.
        switch (this.type) {
            case 0:
                SelectTopicsVH.onNextClicked((SelectTopicsVH) this.target, view);
                break;
            case 1:
                VideoNativeCardView.handleCommentClick((VideoNativeCardView) this.target, view);
                break;
            case 2:
                FeedbackFragment.onShareClicked((FeedbackFragment) this.target, view);
                break;
            case 3:
                // Type 3 expects a plain Dialog as target, not a view holder.
                ReactionBigItemVH.onDialogDismissClick((Dialog) this.target, view);
                break;
            case 4:
                PushSingleDialogPushActivity.onCloseClick((PushSingleDialogPushActivity) this.target, view);
                break;
            case 5:
                TopicPagePostItemVH.handleImageClick((TopicPagePostItemVH) this.target, view);
                break;
            case 6:
                ShortPostActionFragment.handleClick((ShortPostActionFragment) this.target, view);
                break;
            default:
                // The default catches every unlisted type, so a mistyped value ends up casting
                // target to NativeInterstitialDelegate.
                NativeInterstitialDelegate.onBlankAreaClicked((NativeInterstitialDelegate) this.target, view);
                break;
        }
    }
}
