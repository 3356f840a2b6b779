/*
 * Parses a safety-map JSON object: keeps the url, takes the title from that url's "title" query
 * parameter, and reads notice_cnt with 0 as the default.
 */
package com.renteto.data.location;

import android.net.Uri;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

public class SafetyMap implements Serializable {
    public String title;
    public String url;
    public int notice_cnt;

    public static SafetyMap fromJson(JSONObject json) {
        if (json == null) return null;
        SafetyMap safetyMap = new SafetyMap();
        safetyMap.url = JsonUtils.optString("url", json);
        Uri uri = Uri.parse(safetyMap.url);
        // getQueryParameter returns the decoded value, or null when the url has no title
        // parameter.
        safetyMap.title = uri.getQueryParameter("title");
        safetyMap.notice_cnt = JsonUtils.optInt(json, "notice_cnt", 0);
        return safetyMap;
    }
}
