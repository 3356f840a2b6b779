/*
 * Static helpers that build analytics payloads for news list actions. The undo-negative-feedback
 * report adds only the fields that are present to a Gson JsonObject and logs it through
 * EventRouter under UNDO_NEGATIVE_FEEDBACK_CLICK.
 */
package com.renteto.feature.newslist;

import app.source.SourcePage;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.feature.newsdetail.bean.NewsDetailParams;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

public class NewsTracker {

    public static void reportUgcShortPostClick(final News newsData, final SourcePage pageSource) {
        NewsDetailParams newsDetailParams = new NewsDetailParams();
        newsDetailParams.newsData = newsData;
        newsDetailParams.actionSource = pageSource;
    }

    /**
     * Each string is added only when it is non-empty, and a non-null tag adds four fields
     * together. For example, an empty docId, a null tag, and entrance "menu" log an object holding
     * only entrance.
     */
    public static void reportUndoNegativeFeedbackClick(String docId, NewsTag newsTag, String entrance, String ctype) {
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(docId)) {
            jsonObject.addProperty("docid", docId);
        }
        if (newsTag != null) {
            jsonObject.addProperty("type", newsTag.type);
            jsonObject.addProperty("display_text", newsTag.name);
            jsonObject.addProperty("reason", newsTag.id);
            jsonObject.addProperty("ctx", newsTag.ctx);
        }
        if (!TextUtils.isEmpty(entrance)) {
            jsonObject.addProperty("entrance", entrance);
        }
        if (!TextUtils.isEmpty(ctype)) {
            jsonObject.addProperty("ctype", ctype);
        }
        EventRouter.logEvent(TrackingEvent2.UNDO_NEGATIVE_FEEDBACK_CLICK, jsonObject);
    }
}
