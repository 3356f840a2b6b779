/*
 * Forwards a click to one of two static handlers picked by the kind argument: kind 0 calls
 * playNativeVideo on a big video card, any other kind calls undoDislikeReport for the video stream
 * fragment.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card.item;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.feature.newslist.listeners.OnNewsActionListener;
import com.renteto.feature.video.stream.VideoStreamFragment;
import com.renteto.feature.video.stream.VideoStreamFragment$onFeedback$2;

public final class VideoCardClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final News news;

    public final Object payload;

    /**
     * For kind 0, obj is the news action listener and obj2 the card view. For any other kind, obj
     * is the VideoStreamFragment and obj2 the NewsTag.
     */
    public VideoCardClickListener(Object obj, News news, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.news = news;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VerticalItemBigVideoCardView.playNativeVideo(this.news, (VerticalItemBigVideoCardView) this.payload, (OnNewsActionListener) this.target, view);
                return;
            default:
                News news = this.news;
                NewsTag newsTag = (NewsTag) this.payload;
                VideoStreamFragment$onFeedback$2.undoDislikeReport((VideoStreamFragment) this.target, news, newsTag, view);
                return;
        }
    }
}
