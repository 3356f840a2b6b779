package com.renteto.data.map;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonParser;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/** The shape of a weather alert's area, as a GeoJSON geometry the map draws. */
public class WeatherGeometry {
    public String id;
    private Geometry geometry;

    public Geometry getGeometry() {
        return geometry;
    }

    /** Reads {"id": ..., "geometry": {GeoJSON}}. */
    public static class GeometryDeserializer implements JsonDeserializer<WeatherGeometry> {
        @Override
        public WeatherGeometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            WeatherGeometry weatherGeometry = new WeatherGeometry();
            JsonElement id = object.get("id");
            weatherGeometry.id = id == null ? null : id.getAsString();
            JsonElement geometry = object.get("geometry");
            if (geometry != null && geometry.isJsonObject()) {
                try {
                    weatherGeometry.geometry = GeoJsonParser.parseGeometry(new JSONObject(geometry.toString()));
                } catch (JSONException e) {
                    throw new JsonParseException(e);
                }
            }
            return weatherGeometry;
        }
    }
}
