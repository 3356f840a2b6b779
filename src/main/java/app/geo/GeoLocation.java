/*
 * Holds a coarse location (coordinates, location type, country) and turns it into a JSON object.
 * Because org.json's putOpt skips null values, unset fields and every key given a literal null are
 * left out of the result.
 */
package app.geo;

import playback.PlaybackToggleButton;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeoLocation extends PlaybackToggleButton {


    public Float latitude;
    public Float longitude;
    public Integer locationType;
    public String country;







    /**
     * Only "lat", "lon", "type" and "country" can appear, and each one only when its field is
     * non-null. An all-null location yields an empty object.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("lat", this.latitude);
        json.putOpt("lon", this.longitude);
        json.putOpt("type", this.locationType);
        json.putOpt("accuracy", null);
        json.putOpt("lastfix", null);
        json.putOpt("country", this.country);
        json.putOpt("region", null);
        json.putOpt("regionfips104", null);
        json.putOpt("metro", null);
        json.putOpt("city", null);
        json.putOpt("zip", null);
        json.putOpt("utcoffset", null);
        return json;
    }

}
