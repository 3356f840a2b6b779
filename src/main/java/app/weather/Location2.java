/*
 * Serializable location record that moves between JSONObject and fields: fromJson rebuilds one and
 * keeps the raw input text, toJson writes back only non-empty strings. The display name is either
 * given or built from locality and adminArea, and getName fills it in lazily. Equality rests on
 * name, source and postal code, the hash on name alone.
 */
package app.weather;

import app.ads.EventParams;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

public final class Location2 implements Serializable {
    public String address;
    public String adminArea;
    /**
     * Defaults to "UNKNOWN" so a record from either constructor has a community type even without
     * JSON.
     */
    public String communityType = "UNKNOWN";
    /**
     * True for an entry read back from the location cache file rather than a fresh fix.
     */
    public boolean isCached;
    public String latitude;
    public String locality;
    public String longitude;
    public String name;
    public boolean outOfService;
    public String postalCode;
    public String rawJson;
    public String source;

    public Location2(String postalCode, String source, String locality, String adminArea) {
        this.postalCode = postalCode;
        this.source = source;
        this.locality = locality;
        this.adminArea = adminArea;
        // The name is built by EventParams.concat from locality, ", " and adminArea; fromJson may
        // replace it with an explicit name.
        this.name = EventParams.concat(locality, ", ", adminArea);
    }

    public Location2(String postalCode, String name) {
        this.postalCode = postalCode;
        this.name = name;
    }

    public static Location2 fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        String key_postalCode = JsonUtils.optString("postalCode", jSONObject);
        String key_source = JsonUtils.optString("source", jSONObject);
        String key_locality = JsonUtils.optString("locality", jSONObject);
        String key_adminArea = JsonUtils.optString("adminArea", jSONObject);
        String key_name = JsonUtils.optString("name", jSONObject);
        String key_address = JsonUtils.optString("address", jSONObject);
        // A missing communityType key gets "UNKNOWN", matching the field default.
        String key_communityType = JsonUtils.optStringWithDefault(jSONObject, "communityType", "UNKNOWN");
        Location2 location = new Location2(key_postalCode, key_source, key_locality, key_adminArea);
        // Coordinates are set only when their keys exist, so absent ones stay null.
        if (jSONObject.has("lat")) {
            location.latitude = JsonUtils.optString("lat", jSONObject);
        }
        if (jSONObject.has("long")) {
            location.longitude = JsonUtils.optString("long", jSONObject);
        }
        // Keeps the complete input text, including keys this class does not read.
        location.rawJson = jSONObject.toString();
        // An explicit non-empty name wins over the one built from locality and adminArea.
        if (!TextUtils.isEmpty(key_name)) {
            location.name = key_name;
        }
        else {
            location.name = EventParams.concat(key_locality, ", ", key_adminArea);
        }
        location.address = key_address;
        location.communityType = key_communityType;
        return location;
    }

    public final String getName() {
        if (TextUtils.isEmpty(this.name)) {
            // Stores the built name, so later equals and hashCode calls see it; locality "Austin"
            // and adminArea "TX" give "Austin, TX", and null parts print as "null".
            this.name = locality + ", " + adminArea;
        }
        return name;
    }

    /**
     * rawJson, isCached and outOfService are not written, so a toJson then fromJson round trip
     * resets both flags to false and rebuilds rawJson from this output.
     */
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putStringIfNotEmpty(jSONObject, "postalCode", this.postalCode);
        JsonUtils.putStringIfNotEmpty(jSONObject, "source", this.source);
        JsonUtils.putStringIfNotEmpty(jSONObject, "locality", this.locality);
        JsonUtils.putStringIfNotEmpty(jSONObject, "adminArea", this.adminArea);
        JsonUtils.putStringIfNotEmpty(jSONObject, "name", this.name);
        JsonUtils.putStringIfNotEmpty(jSONObject, "address", this.address);
        JsonUtils.putStringIfNotEmpty(jSONObject, "communityType", this.communityType);
        if (!TextUtils.isEmpty(this.latitude)) {
            JsonUtils.putStringIfNotEmpty(jSONObject, "lat", this.latitude);
        }
        if (!TextUtils.isEmpty(this.longitude)) {
            JsonUtils.putStringIfNotEmpty(jSONObject, "long", this.longitude);
        }
        return jSONObject;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location2)) {
            return false;
        }
        Location2 location = (Location2) obj;
        // Coordinates, address and communityType are ignored, so two records at different
        // coordinates with the same name, source and postal code are equal.
        return TextUtils.equals(this.name, location.name) && TextUtils.equals(this.source, location.source) && TextUtils.equals(this.postalCode, location.postalCode);
    }

    public final int hashCode() {
        // Uses only name, which equal records always share, so they hash alike; 961 is 31 squared
        // and a null name counts as 0.
        return 961 + (name != null ? name.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Location{postalCode='");
        sb2.append(this.postalCode);
        sb2.append("', source='");
        sb2.append(this.source);
        sb2.append("', lat='");
        sb2.append(this.latitude);
        sb2.append("', lon='");
        sb2.append(this.longitude);
        sb2.append("', locality='");
        sb2.append(this.locality);
        sb2.append("', adminArea='");
        sb2.append(this.adminArea);
        sb2.append("', json='");
        sb2.append(this.rawJson);
        sb2.append("', name='");
        sb2.append(this.name);
        sb2.append("', address='");
        sb2.append(this.address);
        sb2.append("', communityType='");
        sb2.append(this.communityType);
        sb2.append("', isOutOfService=");
        sb2.append(this.outOfService);
        sb2.append('}');
        return sb2.toString();
    }
}
