/*
 * Forwards a click to UserPreferenceLayout.dispatchSecondPreference with the card, layout and news
 * captured at construction.
 */
package com.renteto.feature.newslist;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.NewsPreferenceCard;

public final class PreferenceClickListener
implements View.OnClickListener {
    public final NewsPreferenceCard card;
    public final News news;
    public final UserPreferenceLayout layout;

    public PreferenceClickListener(News news, NewsPreferenceCard card, UserPreferenceLayout layout) {
        this.layout = layout;
        this.card = card;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        // The three values are read from final fields, so every click reports the same card,
        // layout and news.
        UserPreferenceLayout.dispatchSecondPreference(this.card, this.layout, this.news, view);
    }
}
