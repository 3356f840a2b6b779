/*
 * Builds the rows shown under a news article and prepends them to the feed adapter, then handles
 * clicks on them. The rows can include a banner, related documents (folded or full), fallback
 * sections, and native ads placed by the related-placement config. The caller passes data in
 * through the setters, then calls updateRelatedList. A "show more" click rebuilds the list and
 * replaces the rows that were prepended before, using shownD2dCount. Ads reported as shown are
 * collected so destroy can release them, and adapter detach callbacks reset visibility timing on
 * ad rows.
 */
package com.renteto.feature.newsdetail.related.helper;

import app.ads.AdLoadHelper;
import app.ads.AdManager;
import app.ads.AdUtils;
import app.ads.msp.MspAdUtils;
import app.news.routing.NewsIntents;
import app.source.SourcePage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonObject;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.data.RelatedNews;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.AskNBCard;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.content.news.NewsPageInfo;
import com.renteto.feature.content.tools.NewsItemRecorder;
import com.renteto.feature.devmode.ui.gotoanywhere.UrlDispatcher;
import com.renteto.feature.newsdetail.NewsDetailActivity;
import com.renteto.feature.newsdetail.bean.NewsDetailParams;
import com.renteto.feature.newsdetail.related.RelatedItem;
import com.renteto.feature.newsdetail.related.bean.RelatedBannersInfo;
import com.renteto.feature.newsdetail.related.bean.RelatedItemData;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;

import feed.adapter.FeedAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class RelatedListHelper implements FeedAdapter.ViewDetachListener {

    /**
     * Number of adapter rows, including the AskNB row, added by the last prepend; the show-more
     * path drops exactly this many leading rows before inserting the rebuilt ones.
     */
    private int shownD2dCount = 0;
    /**
     * Set when the folded list added a show-more row; the replace path in updateRelatedList runs
     * only while this is true.
     */
    private boolean showMoreButtonShowed = false;

    /**
     * Click and ad callbacks shared by every RelatedItem this helper creates; each one reads this
     * helper's fields, such as newsData and actionBarTitle, at click time.
     */
    private final RelatedItem.Delegate mDelegate = new RelatedItem.Delegate() {
        @Override
        public void onClickRelatedNews(News news, String channel,
                                       int sourceType, SourcePage action_source) {
            if (activity.fragment != null) {
                activity.fragment.logClickDoc("clickRelated");
            }
            GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis();
            // Native videos open through the generic news router with an article-to-article
            // source; every other content type opens a new detail screen with the full set of
            // extras.
            if (news.contentType == News.ContentType.NATIVE_VIDEO) { // video
                Bundle extras = new Bundle();
                extras.putSerializable("action_source", SourcePage.ARTICLE_D2D);
                NewsIntents.startNewsIntent(activity, news, null, extras);
            } else { // news
                Intent intent = NewsDetailUtil.buildNewsDetailIntent(activity, news);
                intent.putExtra("news", news);
                intent.putExtra("source_type", sourceType);
                // Keeps LOCK_SCREEN when this helper was given that source; otherwise the source
                // reported by the clicked item is used.
                intent.putExtra("action_source",
                        (actionSource == SourcePage.LOCK_SCREEN) ? actionSource : action_source);
                // The source document is the article currently shown, not the clicked one.
                intent.putExtra("srcDocId", newsData.docid);
                intent.putExtra("channel_name", channel);
                intent.putExtra("actionBarTitle", actionBarTitle);
                intent.putExtra("contextMeta", news.contextTags);
                intent.putExtra("meta", news.log_meta);
                intent.putExtra("view_type", News.ViewType.getValue(news.viewType));
                activity.startActivity(intent);
            }
        }

        @Override
        public void onClickShowMoreD2D() {
            // Rebuilds with showMoreClick set, so shouldShowFoldedRelatedArticlesButton returns
            // false, the full related list is used, and the earlier rows are replaced instead of
            // prepended again.
            updateRelatedList(false, true);
        }

        @Override
        public void onClickRelatedBanners(final RelatedBannersInfo relatedBannersInfo) {
            UrlDispatcher.dispatch(activity, relatedBannersInfo.jumpTo);
        }

        @Override
        public void onAdsShown(NativeAdCard card) {
            // Cards collected here are released in destroy; the set ignores a card reported twice.
            mShownAdCards.add(card);
        }
    };

    private Set<NativeAdCard> mShownAdCards;

    /**
     * Item data from the last build, without the AskNB row; getItem and getD2dCount read it, and
     * it stays null until the first update.
     */
    private List<RelatedItemData> relatedItemDataList;

    public RelatedListHelper(NewsDetailActivity activity, FeedAdapter adapter, NewsDetailParams params, AdLoadHelper adLoadHelper) {
        this.activity = activity;
        this.adapter = adapter;
        // Registers this helper so the adapter calls onViewDetachedFromWindow for rows that leave
        // the screen.
        this.adapter.setDelegate(this);
        this.newsData = params.newsData;
        actionSource = SourcePage.RELATED_NEWS;
        actionBarTitle = params.actionBarTitle;
        this.newsDetailParams = params;
        this.adLoadHelper = adLoadHelper;
        mShownAdCards = new HashSet<>();
        mRecorder = new NewsItemRecorder(activity);
    }

    private void clearShownRelatedAds() {
        for (NativeAdCard card : mShownAdCards) {
            // Cards loaded through the MSP SDK are destroyed through its utility; all other cards
            // go back to AdManager.
            if (card != null && card.adListCard.useMspSdk) {
                MspAdUtils.destroyAd(card.adListCard);
            } else {
                AdManager.getInstance().clearShownAd(card);
            }
        }
    }

    /**
     * Call once the screen is finished; it releases every ad reported as shown and stops the
     * recorder.
     */
    public void destroy() {
        clearShownRelatedAds();
        mRecorder.destroy();
    }

    private NewsItemRecorder mRecorder;

    @NonNull
    public Set<String> getCheckedIds() {
        return mRecorder.getCheckedIds();
    }

    public void updateRelatedList(boolean hasMoreClicked) {
        updateRelatedList(hasMoreClicked, false);
    }

    /**
     * The row list is rebuilt from scratch on each call: section rows first, then existing ad rows
     * removed and configured ads inserted, then each row wrapped in a RelatedItem, then the AskNB
     * row inserted, and finally the result is prepended to or replaces rows in the adapter. When
     * relatedNews is null, only the AskNB row, if one is set, is added.
     */
    public void updateRelatedList(boolean hasMoreClicked, boolean showMoreClick) {
        if (adapter == null) {
            return;
        }
        relatedItemDataList = new LinkedList<>();
        if (relatedNews != null) {
            // Only the first banner is shown, even when several are supplied.
            if (!CollectionUtils.isEmpty(relatedNews.getRelatedBanners())) {
                relatedItemDataList.add(RelatedItemData.createRelatedBannersItem(relatedNews.getRelatedBanners().get(0)));
            }

            List<News> relatedDocs;
            // The full list is used after "more" was clicked or when folding does not apply;
            // otherwise the shorter folded list is used.
            if (hasMoreClicked || !shouldShowFoldedRelatedArticlesButton(relatedNews, showMoreClick)) {
                relatedDocs = relatedNews.getRelatedDocs();
            } else {
                relatedDocs = relatedNews.getFoldedRelatedDocs();
            }

            if (!CollectionUtils.isEmpty(relatedDocs)) {
                relatedItemDataList.add(RelatedItemData.createGroupDivider(activity.getString(2132019030)));
                for (News news : relatedDocs) {
                    RelatedItemData data = RelatedItemData.createItem(news);
                    if (data != null)
                        relatedItemDataList.add(data);
                }
                // After "more" was clicked a swipe-back row ends the section; otherwise a
                // show-more row appears only when folding applies.
                if (hasMoreClicked) {
                    relatedItemDataList.add(RelatedItemData.createSwipeBack());
                } else if (shouldShowFoldedRelatedArticlesButton(relatedNews, showMoreClick)) {
                    relatedItemDataList.add(RelatedItemData
                            .createShowMoreD2DItem(buildShowMoreD2DJsonObject(newsDetailParams, relatedDocs.get(0).log_meta)));
                    showMoreButtonShowed = true;
                }
            } else {
                // Without related docs, the section falls back to same-city (only when a city name
                // is given), most-related and also-like groups, in that order, and each group is
                // skipped when its list is empty.
                if (!TextUtils.isEmpty(relatedNews.getSameCityName())) {
                    addSameCityList(relatedItemDataList, relatedNews);
                }

                addMostRelatedList(relatedItemDataList, relatedNews);

                addAlsoLikeList(relatedItemDataList, relatedNews);

            }

            // setNewsPageInfo must have been called before this point; a null page info fails here
            // and when items are wrapped below.
            Map<String, Object> customTargetingParams = newsPageInfo.getCustomTargetingParams();
            String docId = newsPageInfo.getDocId();
            String sessionId = newsPageInfo.getSessionId();
            // remove existing ad items before inserting new ones
            Iterator<RelatedItemData> iterator = relatedItemDataList.iterator();
            while (iterator.hasNext()) {
                if (RelatedItemData.isAdItem(iterator.next())) {
                    iterator.remove();
                }
            }
            JSONObject adConfig = AdUtils.getAdConfig(AdUtils.AdPlacement.RELATED);
            AdListCard adListCard = AdListCard.fromJSON(adConfig);
            // Ads are inserted only when the placement config yields a non-empty card list.
            if (adListCard != null && adListCard.size() != 0) {
                int start = adListCard.start;
                int interval = adListCard.interval;
                int end = adListCard.end;
                ListIterator<RelatedItemData> listIterator = relatedItemDataList.listIterator();
                int newsIndex = 0;
                while (listIterator.hasNext()) {
                    if (!RelatedItemData.isNewsItem(listIterator.next())) {
                        continue;
                    }
                    // The index counts news rows only. With start=2, interval=3 and end=8, ads go
                    // before news rows 2, 5 and 8; row 11 is past end, so it gets none. A negative
                    // end removes the limit.
                    boolean atInterval = interval > 0 && newsIndex > start && (newsIndex - start) % interval == 0;
                    // Because && binds tighter than ||, row start always gets an ad, even when
                    // start is past end.
                    if (newsIndex == start || atInterval && !(newsIndex > end && end >= 0)) {
                        News adNews = new News();
                        // Each ad gets its own id, hashed from the config text and the current
                        // time.
                        adNews.docid = String.valueOf((adConfig.toString() + System.currentTimeMillis()).hashCode());
                        AdListCard adCard = AdListCard.fromJSON(adConfig);
                        adCard.addCustomTargetingParams(customTargetingParams);
                        adCard.addExtraParameters(docId, sessionId);
                        adNews.card = adCard;
                        adNews.contentType = adListCard.getContentType();
                        adNews.displayType = adListCard.dtype;
                        ((AdListCard) adNews.card).position = newsIndex;
                        RelatedItemData adData = RelatedItemData.createItem(adNews);
                        ArrayList<String> neighboringUrls = new ArrayList<>();
                        int beforeIndex;
                        // After next(), previousIndex() is the index of the current news row, so
                        // the neighbours are that row and the row just before it.
                        if (listIterator.hasPrevious()) {
                            int previousIndex = listIterator.previousIndex();
                            beforeIndex = previousIndex - 1;
                            Object neighborData = relatedItemDataList.get(previousIndex).data;
                            if (neighborData instanceof News) {
                                String url = AdUtils.getNeighboringUrl(((News) neighborData).url);
                                if (!TextUtils.isEmpty(url)) {
                                    neighboringUrls.add(url);
                                }
                            }
                        } else {
                            beforeIndex = 0;
                        }
                        // At the head of the list beforeIndex is -1, so only the current row's URL
                        // is used.
                        if (beforeIndex >= 0) {
                            Object neighborData = relatedItemDataList.get(beforeIndex).data;
                            if (neighborData instanceof News) {
                                String url = AdUtils.getNeighboringUrl(((News) neighborData).url);
                                if (!TextUtils.isEmpty(url)) {
                                    neighboringUrls.add(url);
                                }
                            }
                        }
                        adCard.neighboringContentUrls = neighboringUrls;
                        if (adData != null) {
                            // insert the ad in front of the current news item
                            listIterator.previous();
                            listIterator.add(adData);
                            listIterator.next();
                        }
                    }
                    newsIndex++;
                }
            }
        }

        List relatedDataList = new ArrayList<>();
        for (RelatedItemData itemData : relatedItemDataList) {
            // Every row shares the recorder, the source and the delegate; the page info must
            // already be set.
            RelatedItem item = new RelatedItem(mRecorder, itemData, actionSource, mDelegate, adLoadHelper);
            item.setPageInfo(newsPageInfo);
            mRecorder.setPageInfo(newsPageInfo);
            relatedDataList.add(item);
        }

        if (askNBCard != null) {
            // The AskNB row goes at index 3, or at the end when fewer rows exist; getItem uses the
            // same index to map adapter positions.
            int index = Math.min(3, relatedDataList.size());
            RelatedItemData data = RelatedItemData.createLocalgptImageItem(askNBCard);
            RelatedItem item = new RelatedItem(mRecorder, data, actionSource, mDelegate, adLoadHelper);
            item.setPageInfo(newsPageInfo);
            relatedDataList.add(index, item);
        }

        // Runs only for a show-more click after a folded list was shown and prepended.
        if (showMoreButtonShowed && showMoreClick && shownD2dCount > 0) {
            if (shownD2dCount <= adapter.getData().size()) {
                List newData = new ArrayList<>();
                newData.addAll(adapter.getData());
                // For example, with 6 earlier related rows ahead of 20 other rows and 12 rebuilt
                // rows, the adapter ends with those 12 followed by the 20 other rows.
                List shownNewTypeItem = newData.subList(shownD2dCount, newData.size());
                shownNewTypeItem.addAll(0, relatedDataList);
                adapter.loadData(shownNewTypeItem);
                shownD2dCount = 0;
                showMoreButtonShowed = false;
                return;
            }
        }

        // On the normal path the rows go in front of the existing adapter data, and their count is
        // remembered for a later replace.
        adapter.appendDataToStart(relatedDataList);
        shownD2dCount = relatedDataList.size();
    }

    /**
     * Folding applies only when the show count is positive, smaller than the number of related
     * docs, and the button is enabled, and never for a show-more rebuild. For example, a count of
     * 3 with 8 docs gives true.
     */
    private boolean shouldShowFoldedRelatedArticlesButton(RelatedNews relatedNews, boolean isFromShowMore) {
        if (relatedNews == null) {
            return false;
        }

        int shownCount = relatedNews.getD2dShowCount();
        if (shownCount <= 0) {
            return false;
        }

        if (relatedNews.getRelatedDocs() == null || shownCount >= relatedNews.getRelatedDocs().size()) {
            return false;
        }

        return relatedNews.isEnableShowMoreButton() && !isFromShowMore;
    }

    /**
     * Appends a divider followed by the also-like docs; items that createItem rejects as null are
     * dropped.
     */
    private void addAlsoLikeList(List<RelatedItemData> list, RelatedNews news) {
        List<News> alsoDocs = news.getAlsoLikeDocs();
        if (!CollectionUtils.isEmpty(alsoDocs)) {
            list.add(RelatedItemData.createGroupDivider(activity.getString(2132019030)));
            for (News n : alsoDocs) {
                RelatedItemData data = RelatedItemData.createItem(n);
                if (data != null)
                    list.add(data);
            }
        }
    }

    /**
     * Same pattern as the also-like group, with its own divider text.
     */
    private void addMostRelatedList(List<RelatedItemData> list, RelatedNews news) {
        List<News> mostDocs = news.getMostRelatedDocs();
        if (!CollectionUtils.isEmpty(mostDocs)) {
            list.add(RelatedItemData.createGroupDivider(activity
                    .getString(2132017608)));
            for (News n : mostDocs) {
                RelatedItemData data = RelatedItemData.createItem(n);
                if (data != null) {
                    list.add(data);
                }
            }
        }
    }

    /**
     * The divider text is formatted with the same-city name.
     */
    private void addSameCityList(List<RelatedItemData> list, RelatedNews news) {
        List<News> sameCityDocs = news.getSameCityDocs();
        if (!CollectionUtils.isEmpty(sameCityDocs)) {
            list.add(RelatedItemData.createGroupDivider(activity
                    .getString(2132017610, news.getSameCityName())));
            for (News n : sameCityDocs) {
                RelatedItemData data = RelatedItemData.createItem(n);
                if (data != null) {
                    list.add(data);
                }
            }
        }
    }

    /**
     * Counts the built item rows without the AskNB row; this is 0 before the first update or when
     * the list is empty.
     */
    public int getD2dCount() {
        if (CollectionUtils.isEmpty(relatedItemDataList)) {
            return 0;
        }
        return relatedItemDataList.size();
    }

    /**
     * Positions are adapter rows: the AskNB row has no item and the rows after it move back by one.
     * They line up only while related items sit at the start of the adapter.
     */
    public RelatedItemData getItem(int position) {
        if (relatedItemDataList != null && askNBCard != null) {
            int askNBIndex = Math.min(3, relatedItemDataList.size());
            if (position == askNBIndex) {
                return null;
            }
            // For example, with 5 items the AskNB row sits at 3, so position 4 returns item 3 and
            // position 3 returns null.
            if (position > askNBIndex) {
                position--;
            }
        }
        if (relatedItemDataList != null && 0 <= position && position < relatedItemDataList.size()) {
            return relatedItemDataList.get(position);
        }
        return null;
    }

    private NewsDetailActivity activity;

    private FeedAdapter adapter;

    /**
     * Set through setRelatedNews; when it is null, updateRelatedList builds no sections or ads.
     */
    private RelatedNews relatedNews;

    private NewsPageInfo newsPageInfo;

    private News newsData;

    private SourcePage actionSource;

    private String actionBarTitle;

    private NewsDetailParams newsDetailParams;

    private AdLoadHelper adLoadHelper;

    /**
     * When set, each update adds one extra row for this card.
     */
    private AskNBCard askNBCard;

    public void setRelatedNews(RelatedNews relatedNews) {
        this.relatedNews = relatedNews;
    }

    public void setNewsPageInfo(NewsPageInfo newsPageInfo) {
        this.newsPageInfo = newsPageInfo;
    }

    public void setAskNBEntry(AskNBCard card) {
        this.askNBCard = card;
    }

    public void reportCheckedView(String docId) {
        mRecorder.updateCheckedView(0, docId);
    }

    /**
     * docId and meta are added only when article data exists, pushId only for push launches, and
     * userId always comes from the active account.
     */
    private JsonObject buildShowMoreD2DJsonObject(NewsDetailParams newsDetailParams, String relatedDocMeta) {
        JsonObject showMoreJson = new JsonObject();
        if (newsDetailParams.newsData != null) {
            showMoreJson.addProperty("docId", newsDetailParams.newsData.docid);
            showMoreJson.addProperty("meta", relatedDocMeta);
        }
        PushData pushData = newsDetailParams.pushData;
        if (pushData != null) {
            showMoreJson.addProperty("pushId", pushData.pushId);
        }
        showMoreJson.addProperty("userId", GlobalDataCache.getInstance().getActiveAccount().userId);
        return showMoreJson;
    }

    @Override
    public void onViewDetachedFromWindow(int position) {
        // Setting -1 clears the visible-start time of an ad row as soon as it leaves the screen;
        // other rows are ignored.
        RelatedItemData item = getItem(position);
        if (item != null && RelatedItemData.isAdItem(item)) {
            ((AdListCard) ((News) item.data).card).adCardVisibleStartMs = -1L;
        }
    }
}
