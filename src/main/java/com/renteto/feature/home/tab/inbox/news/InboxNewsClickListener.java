/*
 * Binds a clicked news tag or preference card to its handler. The kind is fixed by which
 * constructor is used rather than passed in. Both kinds store a News, a tag object and an owner.
 * Since the fields are final and set only in the two constructors, the casts in onClick always
 * match the types that constructor accepted.
 */
package com.renteto.feature.home.tab.inbox.news;

import android.view.View;

import com.renteto.data.News;
import com.renteto.data.NewsPreferenceCard;
import com.renteto.data.NewsTag;
import com.renteto.feature.newslist.UserPreferenceLayout;

import java.io.Serializable;

public final class InboxNewsClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value takes the last one.
    public final int kind;
    public final Object owner;
    /**
     * Typed Serializable so this one field can hold either a NewsTag or a NewsPreferenceCard.
     */
    public final Serializable tag;
    public final News news;

    public InboxNewsClickListener(InboxNewsFragment owner, News news, NewsTag tag) {
        kind = 0;
        this.owner = owner;
        this.news = news;
        this.tag = tag;
    }

    /**
     * This constructor takes the news first and the owner last, the reverse of the tag
     * constructor's order.
     */
    public InboxNewsClickListener(News news, NewsPreferenceCard tag, UserPreferenceLayout owner) {
        kind = 1;
        this.owner = owner;
        this.tag = tag;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    News news = this.news;
                    NewsTag tag = (NewsTag) this.tag;
                    InboxNewsFragment.onNewsTagClick((InboxNewsFragment) owner, news, tag, view);
                    return;
                }
            default:
                {
                    NewsPreferenceCard tag = (NewsPreferenceCard) this.tag;
                    News news = this.news;
                    // The preference handler takes the card first, then the layout and the news,
                    // unlike the tag handler's owner-first order.
                    UserPreferenceLayout.dispatchFirstPreference(tag, (UserPreferenceLayout) owner, news, view);
                    return;
                }
        }
    }
}
