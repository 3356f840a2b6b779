/*
 * A feed card holding a title, editor info and a list of news items. Its Gson deserializer first
 * maps the whole card reflectively. It then rebuilds the news list so that each entry goes through
 * News's own JSON parser rather than Gson's field mapping.
 */
package com.renteto.data.card;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.data.News;
import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class LocalTopPicksCard extends Card implements Serializable {
    public String title;
    public List<LocalTopPicksEditorInfo> editorsList;
    public List<News> topPicksList;

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.LOCAL_TOP_PICKS;
    }

    public static class LocalTopPicksDeserializer implements JsonDeserializer<LocalTopPicksCard> {
        @Override
        public LocalTopPicksCard deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
            LocalTopPicksCard card = new Gson().fromJson(json, LocalTopPicksCard.class);
            // Replaces whatever Gson put in topPicksList; if the field is absent the list ends up
            // empty, not null.
            card.topPicksList = getList(json, "topPicksList");
            return card;
        }

        /**
         * Re-serializes the Gson element to text and re-parses it with org.json, because
         * News.fromJSON takes a JSONObject. A JSONException part way through keeps the items
         * parsed so far: an array whose third element is not an object yields two items.
         */
        private List<News> getList(final JsonElement json, final String fieldName) {
            final List<News> newsList = new ArrayList<>();
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.has(fieldName)) {
                try {
                    JSONArray array = new JSONArray(jsonObject.get(fieldName).toString());
                    for(int i = 0; i < array.length(); i++) {
                        News news = News.fromJSON(array.getJSONObject(i));
                        newsList.add(news);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return newsList;
        }
    }
}
