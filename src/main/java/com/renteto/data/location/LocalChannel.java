/*
 * Builds a serializable location channel card from a server JSON object. Names, postcode, time
 * zone and coordinates are read as strings, and the nested "weather", "safety_map" and
 * "local_map_warning" objects are handed to their own parsers. The weather object is parsed twice:
 * Weather.fromJson builds the summary with the channel's time zone name, and Gson maps the same
 * JSON into WeatherDetail. Equality and hashing use only the local name and the postcode-derived
 * fromId, so two channels with different weather for the same place compare equal.
 */
package com.renteto.data.location;

import com.google.gson.Gson;
import com.renteto.data.News;
import com.renteto.data.card.Card;
import com.renteto.feature.content.weather2.bean.WeatherDetail;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.GsonHolder;
import app.util.JsonUtils;

public class LocalChannel extends Card implements Serializable {
    public String localName;
    public String fromId;
    public String zoneName;
    public String zoneOffset;
    public Weather weather;
    public WeatherDetail weatherDetail;
    public String lat;
    public String lon;
    public int count;
    public SafetyMap safetyMap;
    public LocalMapWarning localMapWarning;
    public boolean hideDiver;
    private static final long serialVersionUID = 2L;

    /**
     * Returns null for a null input. Otherwise each absent nested object leaves its field null,
     * and count and hideDiver keep their defaults because nothing here sets them.
     */
    public static LocalChannel fromJson(JSONObject json) {
        if (json == null) return null;
        LocalChannel localChannel = new LocalChannel();
        localChannel.localName = JsonUtils.optString("localName", json);
        localChannel.fromId = JsonUtils.optString("postCode", json);
        localChannel.zoneName = JsonUtils.optString("timezone_name", json);
        localChannel.zoneOffset = JsonUtils.optString("timezone_offset", json);
        localChannel.lat = JsonUtils.optString("lat", json);
        localChannel.lon = JsonUtils.optString("lon", json);
        JSONObject weatherObj = json.optJSONObject("weather");
        if (weatherObj != null) {
            // zoneName has to be read before this call, because Weather.fromJson stores it and
            // passes it to each daily entry.
            localChannel.weather = Weather.fromJson(weatherObj, localChannel.zoneName);
            Gson gson = GsonHolder.gson;
            localChannel.weatherDetail = GsonHolder.fromJson(WeatherDetail.class, weatherObj.toString());
        }
        JSONObject safetyMapObj = json.optJSONObject("safety_map");
        if (safetyMapObj != null) {
            localChannel.safetyMap = SafetyMap.fromJson(safetyMapObj);
        }
        JSONObject locationMapWarning = json.optJSONObject("local_map_warning");
        if (locationMapWarning != null) {
            Gson gson = GsonHolder.gson;
            localChannel.localMapWarning = GsonHolder.fromJson(LocalMapWarning.class, locationMapWarning.toString());
        }

        return localChannel;
    }

    @Override
    public News.ContentType getContentType() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        LocalChannel other = (LocalChannel) obj;
        // Compares both fields and allows nulls; for example, two channels with null localName and
        // fromId "10001" are equal.
        return (localName == other.localName || (localName != null && localName.equals(other.localName)))
                && (fromId == other.fromId || (fromId != null && fromId.equals(other.fromId)));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with 0 for null, so equal channels hash alike; with
        // both fields null the result is 31 * 0 + 0 = 0.
        int result = localName != null ? localName.hashCode() : 0;
        return 31 * result + (fromId != null ? fromId.hashCode() : 0);
    }
}
