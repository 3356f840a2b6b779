/*
 * A card holding a document id, display type and url, read from JSON by fromJson, which returns
 * null for a null object.
 */
package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

/**
 *
 * WebviewCard shows a web page given by its url
 *
 */
public class WebviewCard extends Card implements Serializable {

    public String docid;
    public int dtype;
    public String url;

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.WEBVIEW;
    }


    public static WebviewCard fromJson(JSONObject obj) {
        if (obj == null) return null;
        WebviewCard card = new WebviewCard();

        card.docid = JsonUtils.optString("docid", obj);
        card.url = JsonUtils.optString("url", obj);
        // dtype falls back to 1 when the key is missing.
        card.dtype = JsonUtils.optInt(obj, "dtype", 1);

        return card;
    }
}
