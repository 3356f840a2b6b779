/*
 * Lets Gson build News objects by converting the JSON element to an org.json object and reusing
 * News.fromJSON, so items without a docid come back null.
 */
package com.renteto.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.util.JsonUtils;

class NewsDeserializer implements JsonDeserializer<News> {
    @Override
    public News deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        return News.fromJSON(JsonUtils.toJsonObject(json.getAsJsonObject()));
    }

    public NewsDeserializer() {}
}
