/*
 * Integer codes for the layouts a feed item can be shown with, grouped into ranges: 0–13 for basic
 * and brief layouts, the 20s for video and list furniture, 40–50 for small, reaction and
 * mini-drama cards, 1001–1003 for items inside modules, and 2001 for the horizontal news module.
 */
package com.renteto.data;

public interface NewsDisplayType {
    int TYPE_NO_IMAGE = 0;
    int TYPE_ONE_IMAGE = 1;
    int TYPE_BIG_IMAGE = 2;
    int TYPE_MULTI_IMAGE = 3;
    int TYPE_TOPIC_BIG = 4;
    int TYPE_TOPIC_SMALL = 5;
    int TYPE_BEAUTY = 6;
    int TYPE_INSTANT = 7;
    int TYPE_LOCK_SCREEN = 8;
    int TYPE_RECTANGLE = 9;
    int TYPE_FULL_SCREEN = 11;

    //News Brief
    int TYPE_BRIEF_BIG = 11;
    int TYPE_BRIEF_SMALL = 12;
    int TYPE_BRIEF_MULTI_IMAGE = 13;

    int TYPE_VIDEO = 20;
    int TYPE_VIDEO_SMALL_IMAGE = 21;
    int TYPE_VIDEO_STREAM = 22;
    int TYPE_EXPLORE_HEADER = 23;
    int TYPE_STICKY = 24;
    int TYPE_EMPTY_FOOTER = 26;
    int TYPE_MEDIA_NEWS = 30;

    int TYPE_SMALL_NO_IMAGE = 40;
    int TYPE_SMALL_ONE_IMAGE = 41;
    int TYPE_SMALL_MULTI_IMAGE = 43;
    int TYPE_SMALL_CARD = 44;
    int TYPE_SMALL_CARD_2 = 45;
    int TYPE_SMALL_TRENDING_CARD = 46;
    int TYPE_SMALL_ES_FEED_CARD = 47;

    int TYPE_REACTION_COMMENT_CARD = 48;
    int TYPE_REACTION_IMAGE_COMMENT_CARD = 49;

    int TYPE_VIDEO_MINI_DRAMA_CARD = 50;

    /**
     * Codes from 1001 up apply to items nested inside a module, far apart from the single-item
     * codes below 100.
     */
    int TYPE_MODULE_ITEM_SOCIAL_CARD = 1001;
    int TYPE_MODULE_ITEM_SMALL_NEWS_CARD = 1002;
    int TYPE_MODULE_ITEM_BIG_NEWS_CARD = 1003;
    int TYPE_NEWS_MODULE_HORIZONTAL = 2001;
}
