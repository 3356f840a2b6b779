/*
 * A card parsed from JSON into an action type, display text, image, text color and a
 * string-to-string action map. It reports the sticky-header content type and uses its text as the
 * title. fromJson creates the card and fills it through fromJsonObject, which can also refill an
 * existing card.
 */
package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.JsonUtils;

public class NetworkFailedCard extends Card implements Serializable {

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

    public static NetworkFailedCard fromJson(JSONObject obj) {
        if (obj == null) return null;
        NetworkFailedCard headerCard = new NetworkFailedCard();

        headerCard.fromJsonObject(obj);

        return headerCard;
    }

    public void fromJsonObject(JSONObject obj) {
        try {
            // getJSONObject throws when actionKey is missing or not an object. The catch then
            // leaves actionMap as it was, and the remaining fields are still read.
            JSONObject actionKey = obj.getJSONObject("actionKey");
            if (actionKey != null) {
                actionMap = new HashMap<>();
                // Each name in actionKey maps to its value read as a string; names() is read again
                // on each pass.
                for (int j = 0; j < actionKey.names().length(); j++) {
                    String key = actionKey.getString(actionKey.names().getString(j));
                    actionMap.put(actionKey.names().getString(j), key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These reads run whether or not the action map was parsed.
        action = JsonUtils.optString("actionType", obj);
        text = JsonUtils.optString("text", obj);
        image = JsonUtils.optString("image", obj);
        color = JsonUtils.optString("textColor", obj);
    }

}
