package adtracking;

import app.util.JsonUtils;
import events.EventLogger;

import org.json.JSONObject;

/**
 * Events of the app open (full-screen) ads: an ad shown, an ad skipped, and the quit event kept
 * while one shows. The three strings of an ad are its creative (image or headline), its placement
 * and its ad token, in the order the click event of the screen reports them.
 */
public final class AdTracker {

    /**
     * Set when an app open ad is shown and cleared when it is skipped: the ad screen sends it as
     * quit_app_when_app_open_ads, and the session tracker as quit_app_when_full_screen_ads, when
     * the app is left while the ad is still up.
     */
    public static JSONObject pendingQuitEvent;

    private AdTracker() {
    }

    public static void trackImpression(String creative, String placementId, String adToken) {
        EventLogger.trackEvent("show_app_open_ads", adParams(creative, placementId, adToken), false, false);
        pendingQuitEvent = adParams(creative, placementId, adToken);
    }

    public static void trackSkip(int duration, String action, String creative, String placementId, String adToken) {
        JSONObject params = adParams(creative, placementId, adToken);
        JsonUtils.putInt(params, "duration", duration);
        JsonUtils.putString(params, "action", action);
        EventLogger.trackEvent("skip_app_open_ads", params, false, false);
        pendingQuitEvent = null;
    }

    public static void trackEvent(String eventName, JSONObject params) {
        EventLogger.trackEvent(eventName, params, false, false);
    }

    private static JSONObject adParams(String creative, String placementId, String adToken) {
        JSONObject params = new JSONObject();
        JsonUtils.putString(params, "creative", creative);
        JsonUtils.putString(params, "placement_id", placementId);
        JsonUtils.putString(params, "encrypted_ad_token", adToken);
        return params;
    }
}
