/*
 * Pairs an integer type code with a payload object, and the payload's class depends on the code.
 * The static factories are the only way to build one, because the constructor is private. They fix
 * each code to its payload: News for news, ad and comment rows, String for group dividers,
 * RelatedBannersInfo for banners, AskNBCard for prompt cards, JsonObject for show-more, and null
 * for dividers and swipe-back. RelatedItem relies on that pairing when it casts data.
 */
package com.renteto.feature.newsdetail.related.bean;

import app.ads.AdUtils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.renteto.data.News;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.AskNBCard;

public class RelatedItemData {
    /**
     * The numeric values are not in declaration order and must stay distinct, because RelatedItem
     * switches on them to pick a holder and compares them in isSameItem.
     */
    public static final int TYPE_RELATED_NO_IMAGE = 1;
    public static final int TYPE_RELATED_ONE_IMAGE = 0;
    public static final int TYPE_RELATED_VIDEO = 7;
    public static final int TYPE_GROUP_DIVIDER = 2;
    public static final int TYPE_RELATED_BANNERS = 6;
    public static final int TYPE_AD_BIG_IMAGE = 3;
    public static final int TYPE_AD_ONE_IMAGE = 4;
    public static final int TYPE_EMPTY_DIVIDER = 5;
    public static final int TYPE_EMPTY_BOTTOM_DIVIDER = 8;
    public static final int TYPE_SWIPE_BACK = 9;
    public static final int TYPE_SHOW_ALL_COMMENTS = 10;
    public static final int TYPE_LOCAL_GPT_TEXT = 11;
    public static final int TYPE_LOCAL_GPT_IMAGE = 12;
    public static final int TYPE_SHOW_MORE_D2D = 13;

    /**
     * Both fields are final, so an item's type and payload never change after a factory creates
     * it.
     */
    public final int type;
    public final Object data;

    private RelatedItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static RelatedItemData createItem(News news) {
        if (news == null) return null;
        if (news.contentType == News.ContentType.AD_LIST) {
            if (!AdUtils.isAdsDisabled() && news.card != null) {
                // An ad card with dtype 2 becomes TYPE_AD_BIG_IMAGE (3), and any other dtype
                // becomes TYPE_AD_ONE_IMAGE (4). Null is returned for null news, and for ad lists
                // when ads are disabled or the card is null, so callers must skip null results.
                int adDataType = ((AdListCard) news.card).dtype == 2 ? RelatedItemData.TYPE_AD_BIG_IMAGE : RelatedItemData.TYPE_AD_ONE_IMAGE;
                return new RelatedItemData(adDataType, news);
            }
            return null;
        } else {
            // Non-ad news with an empty image string becomes TYPE_RELATED_NO_IMAGE (1); otherwise
            // it is TYPE_RELATED_ONE_IMAGE (0).
            return new RelatedItemData(TextUtils.isEmpty(news.image) ? TYPE_RELATED_NO_IMAGE : TYPE_RELATED_ONE_IMAGE, news);
        }
    }

    public static RelatedItemData createGroupDivider(String groupName) {
        return new RelatedItemData(TYPE_GROUP_DIVIDER, groupName);
    }

    public static RelatedItemData createRelatedBannersItem(RelatedBannersInfo content) {
        return new RelatedItemData(TYPE_RELATED_BANNERS, content);
    }

    public static RelatedItemData createDivider() {
        return new RelatedItemData(TYPE_EMPTY_DIVIDER, null);
    }

    public static RelatedItemData createBottomDivider() {
        return new RelatedItemData(TYPE_EMPTY_BOTTOM_DIVIDER, null);
    }

    public static RelatedItemData createSwipeBack() {
        return new RelatedItemData(TYPE_SWIPE_BACK, null);
    }

    public static RelatedItemData createShowAllComments(News news) {
        return new RelatedItemData(TYPE_SHOW_ALL_COMMENTS, news);
    }

    public static RelatedItemData createLocalgptTextItem(AskNBCard askNBCard) {
        return new RelatedItemData(TYPE_LOCAL_GPT_TEXT, askNBCard);
    }

    public static RelatedItemData createLocalgptImageItem(AskNBCard askNBCard) {
        return new RelatedItemData(TYPE_LOCAL_GPT_IMAGE, askNBCard);
    }

    public static RelatedItemData createShowMoreD2DItem(JsonObject cfg) {
        return new RelatedItemData(TYPE_SHOW_MORE_D2D, cfg);
    }

    /**
     * Reads data.type directly, so data must not be null. A null result from createItem cannot be
     * passed here.
     */
    public static boolean isNewsItem(RelatedItemData data){
        return data.type == RelatedItemData.TYPE_RELATED_NO_IMAGE || data.type == RelatedItemData.TYPE_RELATED_ONE_IMAGE
                || data.type == TYPE_RELATED_VIDEO;
    }

    public static boolean isAdItem(RelatedItemData data){
        return data.type == RelatedItemData.TYPE_AD_BIG_IMAGE || data.type == RelatedItemData.TYPE_AD_ONE_IMAGE;
    }
}
