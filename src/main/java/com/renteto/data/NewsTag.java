package com.renteto.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A feedback tag offered on a document ("not interested in ...", "don't show this source"): its id
 * is what the server gets back; type tells what it is about (type "6" is a source), picked is the
 * user's choice in the dialog.
 */
public class NewsTag implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String type;
    public String image;
    public String ctx;
    public boolean picked;

    public NewsTag() {
    }

    public NewsTag(String id) {
        this.id = id;
    }

    /** Null for a missing object or one without an id. */
    public static NewsTag fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewsTag tag = new NewsTag(json.optString("id", null));
        if (TextUtils.isEmpty(tag.id)) {
            return null;
        }
        tag.name = json.optString("name", null);
        tag.type = json.optString("type", null);
        tag.image = json.optString("image", null);
        tag.ctx = json.optString("ctx", null);
        return tag;
    }

    /** The name shown for the tag's source in "don't show ..." texts. */
    public static String getSourceName(NewsTag tag) {
        return tag == null || tag.name == null ? "" : tag.name;
    }
}
