/*
 * Combines an action that turns JSON into an activity result with three static helpers: a range
 * adjuster over TimeValue-packed ranges, a width-limited title shortener, and the key packer used
 * by KeyCodes and KeyEventUtils. perform reads the location object into a Location2, puts it on
 * the hosting activity's intent, sets RESULT_OK and finishes the activity. The static helpers
 * share no state.
 */
package app.keyinput;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.process.StringUtils;
import app.weather.Location2;

import textmodel.TimeValue;

import ranges.TimeUtil;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The JS bridge's selectLocation (kind 1): hands the place the page picked back to the activity
 * that opened it. The range, title and key helpers are static.
 */
public final class PlaceAndImageHandler implements ActionTarget {

    public final int kind;

    public PlaceAndImageHandler(int kind) {
        this.kind = kind;
    }

    // Adjusts the outer range for the removal of the inner range.
    public static final long intersectRange(long outer, long inner) {
        int outerStart = TimeValue.start(outer);
        int outerEnd = TimeValue.end(outer);
        int innerStart = TimeValue.start(inner);
        int outerEndCheck = TimeValue.end(outer);

        // The ranges overlap when inner starts before outer ends and outer starts before inner
        // ends; ranges that only touch at an end do not count as overlapping.
        int startsBefore = innerStart < outerEndCheck ? 1 : 0;
        int endsAfter = TimeValue.start(outer) < TimeValue.end(inner) ? 1 : 0;

        if ((startsBefore & endsAfter) != 0) {
            // Inner covers all of outer, so outer collapses to an empty range at inner's start;
            // for example, outer 10..20 with inner 5..25 gives 5..5.
            int innerCoversStart = TimeValue.start(inner) <= TimeValue.start(outer) ? 1 : 0;
            int innerCoversEnd = TimeValue.end(outer) <= TimeValue.end(inner) ? 1 : 0;
            if ((innerCoversStart & innerCoversEnd) != 0) {
                outerStart = TimeValue.start(inner);
                outerEnd = outerStart;
            } else {
                // Outer contains inner, so only outer's end moves back by inner's length; for
                // example, 10..20 with inner 12..15 gives 10..17.
                int outerCoversStart = TimeValue.start(outer) <= TimeValue.start(inner) ? 1 : 0;
                int outerCoversEnd = TimeValue.end(inner) <= TimeValue.end(outer) ? 1 : 0;
                if ((outerCoversStart & outerCoversEnd) != 0) {
                    outerEnd -= TimeValue.length(inner);
                } else {
                    int removedStart = TimeValue.start(inner);
                    // Inner overlaps outer's start, so outer starts where inner did and its end
                    // drops by inner's length, as 10..20 with 5..12 gives 5..13. Otherwise inner
                    // overlaps outer's end, and the end is cut to inner's start, as 10..20 with
                    // 15..25 gives 10..15.
                    if (outerStart < TimeValue.end(inner) && removedStart <= outerStart) {
                        outerStart = TimeValue.start(inner);
                        outerEnd -= TimeValue.length(inner);
                    } else {
                        outerEnd = TimeValue.start(inner);
                    }
                }
            }
        } else if (outerEnd > TimeValue.start(inner)) {
            outerStart -= TimeValue.length(inner);
            outerEnd -= TimeValue.length(inner);
        }

        return TimeUtil.pack(outerStart, outerEnd);
    }

    @Override
    public void perform(WebView webView, JSONObject jSONObject, ApiCallback apiCallback) {
        // Fields are read with opt getters, so missing keys give defaults instead of throwing;
        // without a location object, no result is set.
        JSONObject location = jSONObject.optJSONObject("location");
        Location2 location2 = null;
        if (location != null) {
            Location2 parsed = new Location2(null, null);
            String name = location.optString("name");
            String address = location.optString("formatted_address");
            parsed.name = name;
            parsed.address = address;
            JSONObject geometry = location.optJSONObject("geometry");
            if (geometry != null) {
                JSONObject coordinates = geometry.optJSONObject("location");
                if (coordinates != null) {
                    parsed.latitude = coordinates.optString("lat");
                    parsed.longitude = coordinates.optString("lng");
                }
            }
            JSONArray components = location.optJSONArray("address_components");
            if (components != null) {
                boolean postalCode = false;
                // The postalCode flag stops the outer loop after the first component typed
                // postal_code, because break only leaves the inner loop.
                for (int i = 0; !postalCode && i < components.length(); i++) {
                    JSONObject component = components.optJSONObject(i);
                    if (component != null) {
                        JSONArray types = component.optJSONArray("types");
                        if (types != null) {
                            for (int typeIndex = 0; typeIndex < types.length(); typeIndex++) {
                                if ("postal_code".equals(types.optString(typeIndex))) {
                                    parsed.postalCode = component.optString("long_name");
                                    postalCode = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                location2 = parsed;
            } else {
                location2 = parsed;
            }
        }
        if (location2 != null) {
            // The activity's own launching intent carries the place back as the location extra;
            // each cast needs the WebView's context to be an Activity, or it throws
            // ClassCastException.
            Intent intent = ((Activity) webView.getContext()).getIntent();
            intent.putExtra("location", location2);
            ((Activity) webView.getContext()).setResult(Activity.RESULT_OK, intent);
            ((Activity) webView.getContext()).finish();
        }
    }

    /**
     * Keeps chars while the display width stays at 20 or less, counting chars above 255 as 2 and
     * the rest as 1, and adds "..." when any char is cut; null or empty input returns "". For
     * example, 25 ASCII chars keep the first 20, and 11 chars above 255 keep 10.
     */
    public static String truncateTitle(String title) {
        String result;
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        char[] chars = title.toCharArray();
        char[] buffer = new char[21];
        int width = 0;
        int index = 0;
        for (; index < chars.length; index++) {
            char c = chars[index];
            if (c > 255) {
                width += 2;
            } else {
                width++;
            }
            if (width > 20) {
                break;
            }
            buffer[index] = c;
        }
        // Unused buffer slots hold char value 0, which trim() removes along with leading and
        // trailing spaces.
        String trimmed = new String(buffer).trim();
        if (index < chars.length) {
            result = StringUtils.concat(trimmed, "...");
        } else {
            result = trimmed;
        }
        return result;
    }

    /**
     * For example, key code 66 gives 66L << 32 = 283467841536.
     */
    public static final long packKeyCode(int keyCode) {
        int metaNone = KeyCodes.META_NONE;

        // Key code in the upper 32 bits, lower 32 bits left empty.
        long value = ((long) keyCode) << 32;

        // The lower half stays zero, so two packed values are equal exactly when their key codes
        // are equal.
        return value | (0 & 0xFFFFFFFFL);
    }
}
