package com.renteto.data;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A document of the user's saved list: a News with the time it was removed from the list, if it
 * was (still listed by the server until synced).
 */
public class FavoriteNews extends News {

    private static final long serialVersionUID = 1L;

    public String deleteTime;

    /** Null for a missing object or one without a docid. */
    public static FavoriteNews fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        FavoriteNews news = new FavoriteNews();
        NewsParser.fromJson(json, news);
        if (TextUtils.isEmpty(news.docid)) {
            return null;
        }
        news.deleteTime = json.optString("delete_time", null);
        return news;
    }
}
