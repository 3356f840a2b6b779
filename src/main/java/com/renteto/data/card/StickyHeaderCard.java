/*
 * Parses a header card from JSON into an action type, text, image, text color and a
 * string-to-string action map, and uses the text as its title. fromJson creates the card and
 * delegates to fromJsonObject, which can also refill an existing instance.
 */
package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.JsonUtils;

/**
 * A sticky header card for the news card list page.
 */

public class StickyHeaderCard extends Card implements Serializable {

    private static final long serialVersionUID = 1L;
    public String action;
    public String text;
    public String image;
    public String color;
    public Map<String, String> actionMap;

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.STICK_HEADER;
    }

    @Override
    public String getTitle() {
        return text;
    }

    public static StickyHeaderCard fromJson(JSONObject obj) {
        if (obj == null) return null;
        StickyHeaderCard headerCard = new StickyHeaderCard();

        headerCard.fromJsonObject(obj);

        return headerCard;
    }

    public void fromJsonObject(JSONObject obj) {
        try {
            // A missing or non-object actionKey throws here. The catch then skips the map, leaves
            // actionMap as it was, and parsing goes on below.
            JSONObject actionKey = obj.getJSONObject("actionKey");
            if (actionKey != null) {
                actionMap = new HashMap<>();
                // Copies each name in actionKey together with its value read as a string; names()
                // is read again on each pass.
                for (int j = 0; j < actionKey.names().length(); j++) {
                    String key = actionKey.getString(actionKey.names().getString(j));
                    actionMap.put(actionKey.names().getString(j), key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These fields are read even when the action map failed to parse.
        action = JsonUtils.optString("actionType", obj);
        text = JsonUtils.optString("text", obj);
        image = JsonUtils.optString("image", obj);
        color = JsonUtils.optString("textColor", obj);
    }

}
