/*
 * Keeps a set of location field names that are opted out. It reports whether a field is allowed
 * and renders the opted-out fields as JSON, where each one maps to false.
 */
package app.analytics4;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationOptOut {

  public static final String[] LOCATION_FIELDS =
      new String[]{"city", "country", "dma", "ip_address", "lat_lng", "region"};

  /**
   * It may hold names outside LOCATION_FIELDS. Such names still make isAllowed false, but toJson
   * never emits them.
   */
  public final HashSet<String> optedOut;

  public LocationOptOut() {
    optedOut = new HashSet<String>();
  }

  public final JSONObject toJson() {
    JSONObject location = new JSONObject();
    if (optedOut.isEmpty()) return location;

    // The output follows the fixed field order and skips unknown names. For example, an opted-out
    // set of {"city", "foo"} gives {"city": false}.
    for (String field : LOCATION_FIELDS) {
      if (optedOut.contains(field)) {
        try {
          location.put(field, false);
        } catch (JSONException e) {
          e.toString();
        }
      }
    }

    return location;
  }

  public final boolean isAllowed(String field) {
    return !optedOut.contains(field);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || LocationOptOut.class != obj.getClass()) return false;

    LocationOptOut that = (LocationOptOut) obj;
    // Two instances are equal exactly when their opted-out sets hold the same names.
    return that.optedOut.equals(optedOut);
  }
}
