/*
 * Wraps one RelatedItemData as a row in the related-content list. getType turns the row's type
 * code into the view-holder creator, and bind then fills whichever holder class arrives, casting
 * data to the kind that type carries. Bind also wires click listeners, records impressions and
 * logs show events. Clicks go through static handlers into private methods that log and forward to
 * the Delegate. isSameItem and isSameContent give the list's diffing its identity and content
 * checks.
 */
package com.renteto.feature.newsdetail.related;

import app.ads.AdLoadHelper;


import app.source.SourcePage;

import ads.events.EventReporterBase;

import java.util.Objects;

import android.text.TextUtils;
import android.view.View;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

import com.google.gson.JsonObject;
import com.renteto.data.News;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.AskNBCard;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.content.news.NewsPageInfo;
import com.renteto.feature.content.tools.NewsItemRecorder;
import com.renteto.feature.newsdetail.related.bean.RelatedBannersInfo;
import com.renteto.feature.newsdetail.related.bean.RelatedItemData;
import com.renteto.feature.newsdetail.related.vh.RelatedAdListSmallItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedBannersItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedBottomEmptyDividerItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedEmptyDividerItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedGroupDividerItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedLocalgptImageItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedLocalgptTextItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedNewDesignItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedShowAllCommentsItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedShowMoreD2DItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedSwipeBackItemVH;
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView;


import feed.adapter.BaseViewHolder;

import ui.recycler.ItemCreator;
import ui.recycler.ListItem2;
import ui.recycler.DiffItem;

public class RelatedItem implements ListItem2<BaseViewHolder>, DiffItem {
    /**
     * Both listeners are built once per item and reused on every bind, so rebinding does not
     * allocate new listeners; each captures this item, so clicks reach this item's delegate and
     * actionSource.
     */
    private final View.OnClickListener onRelatedBannersClickListener = v -> handleRelatedBannersClick(this, v);
    private final View.OnClickListener onNewsClickListener = v -> handleRelatedNewsClick(this, v);

    /**
     * Callbacks the host implements. Ad impressions, banner clicks, related-news clicks and the
     * show-more tap leave this item only through it.
     */
    public interface Delegate {
        void onAdsShown(NativeAdCard adCard);

        void onClickRelatedBanners(RelatedBannersInfo content);

        void onClickRelatedNews(News news, String reason, int positive, SourcePage sourcePage);

        void onClickShowMoreD2D();
    }

    /**
     * delegate, recorder, actionSource and adLoadHelper are set only by the five-argument
     * constructor; pageInfo is set only through setPageInfo.
     */
    private Delegate delegate;
    public RelatedItemData relatedItemData;

    private NewsPageInfo pageInfo;
    private NewsItemRecorder recorder;

    private SourcePage actionSource;

    private AdLoadHelper adLoadHelper;

    /**
     * Leaves delegate, recorder and the rest null, so such an item suits comparison or plain rows
     * rather than rows whose bind or clicks use those fields.
     */
    public RelatedItem(RelatedItemData relatedItemData) {
        this.relatedItemData = relatedItemData;
    }

    public RelatedItem(NewsItemRecorder recorder, RelatedItemData relatedItemData,
                       SourcePage actionSource, Delegate delegate,
                       AdLoadHelper adLoadHelper) {
        this.recorder = recorder;
        this.relatedItemData = relatedItemData;
        this.actionSource = actionSource;
        this.delegate = delegate;
        this.adLoadHelper = adLoadHelper;
    }

    @Override
    public void bind(BaseViewHolder holder, int position) {
        // The branch is chosen by the holder's class, not by relatedItemData.type, so the data
        // cast in each branch assumes getType produced a matching holder for this type.
        if (holder instanceof RelatedNewDesignItemVH) {
            RelatedNewDesignItemVH relatedVH = (RelatedNewDesignItemVH) holder;
            News news = (News) relatedItemData.data;
            relatedVH.setData(news, onNewsClickListener);
            recorder.addItemView(relatedVH.itemView, news);

        } else if (holder instanceof RelatedAdListSmallItemVH) {
            News news = (News) relatedItemData.data;
            AdListCard adListCard = (AdListCard) news.card;
            RelatedAdListSmallItemVH adListVH = (RelatedAdListSmallItemVH) holder;
            adListVH.setData(news, pageInfo, adLoadHelper);
            // onAdsShown fires on every bind that finds a filled ad, so scrolling a row back into
            // view reports it again.
            if (adListCard.filledAdCard != null) {
                delegate.onAdsShown(adListCard.filledAdCard);
            }

        } else if (holder instanceof RelatedGroupDividerItemVH) {
            RelatedGroupDividerItemVH groupVH = (RelatedGroupDividerItemVH) holder;
            // Group-divider rows carry their label as a plain String in data.
            String groupName = (String) relatedItemData.data;
            groupVH.setData(groupName);

        } else if (holder instanceof RelatedBannersItemVH) {
            RelatedBannersItemVH bannersVH = (RelatedBannersItemVH) holder;
            bannersVH.setData((RelatedBannersInfo) relatedItemData.data, onRelatedBannersClickListener);

        } else if (holder instanceof RelatedShowAllCommentsItemVH) {
            RelatedShowAllCommentsItemVH showAllCmtVH = (RelatedShowAllCommentsItemVH) holder;
            showAllCmtVH.setData((News) relatedItemData.data);

        } else if (holder instanceof RelatedLocalgptTextItemVH) {
            RelatedLocalgptTextItemVH localGptVH = (RelatedLocalgptTextItemVH) holder;
            // Prompt cards are recorded against the holder's prompt view rather than itemView, and
            // setData reads pageInfo, so setPageInfo must run before this row binds.
            AskNBCard promptCard = (AskNBCard) relatedItemData.data;
            recorder.addItemView(localGptVH.getPromptCard(), promptCard);
            localGptVH.setData((AskNBCard) relatedItemData.data, pageInfo.getDocId());

        } else if (holder instanceof RelatedLocalgptImageItemVH) {
            RelatedLocalgptImageItemVH localGptVH = (RelatedLocalgptImageItemVH) holder;
            AskNBCard promptCard = (AskNBCard) relatedItemData.data;
            recorder.addItemView(localGptVH.getPromptCard(), promptCard);
            localGptVH.setData((AskNBCard) relatedItemData.data, pageInfo.getDocId());

        } else if (holder instanceof RelatedShowMoreD2DItemVH) {
            RelatedShowMoreD2DItemVH showMoreVH = (RelatedShowMoreD2DItemVH) holder;
            JsonObject cfgObj = (JsonObject) relatedItemData.data;

            // The show event is logged on each bind, with the same config object that is later
            // logged on click.
            EventRouter.logEvent(TrackingEvent2.D2D_FOLD_BUTTON_SHOW, cfgObj);

            // The listener captures this bind's cfgObj, so the click log carries the config that
            // was shown.
            showMoreVH.setData(v -> handleShowMoreD2DClick(this, cfgObj, v));
        }
    }

    // Entry points used by the click listeners created for this item
    public static void handleShowMoreD2DClick(RelatedItem item, JsonObject cfgObj, View v) {
        item.onShowMoreD2DClicked(cfgObj, v);
    }

    public static void handleRelatedNewsClick(RelatedItem item, View v) {
        item.onRelatedNewsClicked(v);
    }

    public static void handleRelatedBannersClick(RelatedItem item, View v) {
        item.onRelatedBannersClicked(v);
    }

    private void onShowMoreD2DClicked(JsonObject cfgObj, View v) {
        // The click log is wrapped so that an exception while logging is printed and the delegate
        // is still called.
        try {
            EventRouter.logEvent(TrackingEvent2.D2D_FOLD_BUTTON_CLICK, cfgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        delegate.onClickShowMoreD2D();
    }

    private void onRelatedBannersClicked(View v) {
        // The banner comes from the clicked view's tag, not from relatedItemData, so it depends on
        // the holder tagging the view it passed the listener to.
        RelatedBannersInfo content = (RelatedBannersInfo) v.getTag();
        if (delegate != null) {
            delegate.onClickRelatedBanners(content);
        }
    }

    private void onRelatedNewsClicked(View v) {
        News news = (News) v.getTag();
        // A tag without a News, or one with an empty docid, ends the click here: no delegate call,
        // no report and no read marking.
        if (news == null || TextUtils.isEmpty(news.docid)) {
            return;
        }
        if (delegate != null) {
            // The reason is passed as null and the positive argument as the fixed value 6, along
            // with the source page given at construction.
            delegate.onClickRelatedNews(news, null, 6, actionSource);
        }
        EventReporterBase.reportOfflineEvent(TrackingEvent2.CLICK_EXP_REC_CHN_DOC.eventName);
        // Only card views switch to the read look; other view classes are skipped.
        if (v instanceof NewsBaseCardView) {
            ((NewsBaseCardView) v).changeToReaded();
        }
    }

    /**
     * Must be called before binding ad-list or prompt-card rows, which pass pageInfo or its doc id
     * to the holder.
     */
    public void setPageInfo(NewsPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public ItemCreator<? extends BaseViewHolder> getType() {
        // Types 0, 1 and 7 share one news holder. Types 3 and 4 use two different ad creators from
        // the same holder class. An unknown type code returns null.
        switch (relatedItemData.type) {
            case RelatedItemData.TYPE_AD_BIG_IMAGE:
                return RelatedAdListSmallItemVH.BIG_IMAGE_TAG;
            case RelatedItemData.TYPE_AD_ONE_IMAGE:
                return RelatedAdListSmallItemVH.ONE_IMAGE_TAG;
            case RelatedItemData.TYPE_GROUP_DIVIDER:
                return RelatedGroupDividerItemVH.TAG;
            case RelatedItemData.TYPE_RELATED_BANNERS:
                return RelatedBannersItemVH.TAG;
            case RelatedItemData.TYPE_EMPTY_DIVIDER:
                return RelatedEmptyDividerItemVH.TAG;
            case RelatedItemData.TYPE_EMPTY_BOTTOM_DIVIDER:
                return RelatedBottomEmptyDividerItemVH.TAG;
            case RelatedItemData.TYPE_SWIPE_BACK:
                return RelatedSwipeBackItemVH.TAG;
            case RelatedItemData.TYPE_SHOW_ALL_COMMENTS:
                return RelatedShowAllCommentsItemVH.TAG;
            case RelatedItemData.TYPE_LOCAL_GPT_TEXT:
                return RelatedLocalgptTextItemVH.TAG;
            case RelatedItemData.TYPE_LOCAL_GPT_IMAGE:
                return RelatedLocalgptImageItemVH.TAG;
            case RelatedItemData.TYPE_RELATED_NO_IMAGE:
            case RelatedItemData.TYPE_RELATED_ONE_IMAGE:
            case RelatedItemData.TYPE_RELATED_VIDEO:
                return RelatedNewDesignItemVH.TAG;
            case RelatedItemData.TYPE_SHOW_MORE_D2D:
                return RelatedShowMoreD2DItemVH.TAG;
            default:
                return null;
        }
    }


    @Override
    public boolean isSameItem(DiffItem dataItem) {
        if (dataItem instanceof RelatedItem) {
            // Two RelatedItems count as the same when their type and data match, unless the other
            // is a big-image ad.
            RelatedItem other = (RelatedItem) dataItem;
            // The check uses the other item's creator, so any comparison against a big-image ad is
            // false. For example, two type 1 items wrapping equal News match, but two type 3 items
            // never do, even with the same data. data is compared with Objects.equals, so two
            // null-data dividers of the same type match.
            return other.getType() != RelatedAdListSmallItemVH.BIG_IMAGE_TAG
                    && relatedItemData.type == other.relatedItemData.type
                    && Objects.equals(relatedItemData.data, other.relatedItemData.data);
        }
        return false;
    }

    @Override
    public boolean isSameContent(DiffItem dataItem) {
        // Returns false for every pair, so any item matched by isSameItem is still reported as
        // changed.
        return false;
    }

}
