/*
 * Sends a click to one of three static handlers chosen by mode, and each gets the stored target,
 * one stored argument and the view. Modes 0 and 1 have cases, and any other value takes the
 * default.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView;
import com.renteto.feature.video.stream.vh.NovaPlayableAdHolder;
import com.almevia.android.ads.nativead.NativeAd;

public final class CommentMediaClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object arg;

    public CommentMediaClickListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                AddCommentFullScreenActivity.onGifPreviewClick((AddCommentFullScreenActivity)target, (android.net.Uri)arg ,view);

                return;
            }

            case 1: {

                NewsModuleVerticalCardView.undoDislikeReasonReport((NewsModuleVerticalCardView)target, (com.renteto.data.NewsTag)arg ,view);

                return;
            }


            default: {

                // For the default branch target must be the NativeAd and arg the
                // NovaPlayableAdHolder whose method runs, so the holder is stored second.
                NovaPlayableAdHolder.onAdvertiserClicked((NativeAd)target, (NovaPlayableAdHolder)arg ,view);

                return;
            }
        }
    }
}
