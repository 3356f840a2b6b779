/*
 * Serves as a play action, a list consumer or a snackbar action, and the meaning of target and
 * extra depends on which interface method is called.
 */
package com.renteto.feature.comment.reply;

import actions.IndexedAction;

import ads.AdLogger;

import crimeradio.CrimeRadioClickListener;

import app.callbacks.Callback2;

import logging.Logger2;

import player.VideoPlayerManager;

import video.VideoItem;

import android.content.Context;
import android.text.TextUtils;

import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.data.NewsTag;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView;

import java.util.List;

public final class ReplyActionCallback implements Callback2, SnackbarHelper.ActionListener, AdLogger.Listener {

    public final Object target;
    public final Object extra;

    public ReplyActionCallback(Object obj, Object obj2) {
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void playVideo2() {
        new IndexedAction(6);
        // For playback, target must be a VideoItem and extra a CrimeRadioClickListener that
        // supplies the Context. An empty url is only logged.
        VideoItem video = (VideoItem) this.target;
        String url = video.url;
        Context context = ((CrimeRadioClickListener) this.extra).getContext();
        if (TextUtils.isEmpty(url)) {
            Logger2.log("b", "playVideo(): Failed. Provided url is empty or null");
        } else {
            VideoPlayerManager.Holder.INSTANCE.get().play(context, url);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Mirrors the model's delete lambda: target is the id list to fill, extra the comment id
        // to remove, and obj is one reply list.
        QuickCommentReplyModel.deleteReplies((List) this.target, (String) this.extra, (List) obj);
    }

    @Override
    public final void onAction() {
        NewsModuleVerticalCardView.submitPolityReport((NewsTag) this.extra, (NewsModuleVerticalCardView) this.target);
    }
}
