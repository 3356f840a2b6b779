/*
 * Holds the arguments for one of two feedback click handlers and chooses between them by which
 * constructor ran. The preference-card constructor sets kind 0, and a click opens the options
 * dialog of a UserPreferenceLayout. The video-stream constructor sets kind 1, and a click undoes a
 * report through VideoStreamFragment$onFeedback$2.
 */
package com.renteto.feature.newslist;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.NewsPreferenceCard;
import com.renteto.data.NewsTag;
import com.renteto.feature.video.stream.VideoStreamFragment;
import com.renteto.feature.video.stream.VideoStreamFragment$onFeedback$2;

public final class PreferenceFeedbackClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public final News news;

    /**
     * Kind 0: first holds the preference card and second holds the layout.
     */
    public PreferenceFeedbackClickListener(News news, NewsPreferenceCard card, UserPreferenceLayout layout) {
        this.kind = 0;

        this.first = card;
        this.second = layout;
        this.news = news;
    }

    /**
     * Kind 1: first holds the fragment and second holds the report tag.
     */
    public PreferenceFeedbackClickListener(VideoStreamFragment videoStreamFragment, NewsTag newsTag, News news) {
        this.kind = 1;

        this.first = videoStreamFragment;
        this.news = news;
        this.second = newsTag;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        Object first = this.first;
        News news = this.news;
        Object second = this.second;
        // Only the two constructors set kind, so the default branch handles kind 1.
        switch (kind) {
            case 0: {
                UserPreferenceLayout userPreferenceLayout = (UserPreferenceLayout) second;
                UserPreferenceLayout.showOptionsDialog((NewsPreferenceCard) first, userPreferenceLayout, news, view);
                return;
            }
            default:
                NewsTag reportInfo = (NewsTag) second;
                VideoStreamFragment$onFeedback$2.undoPolityReport((VideoStreamFragment) first, news, reportInfo, view);
                return;
        }
    }
}
