/*
 * Switches the app's dark mode from the page's params.darkMode value and logs a Night Mode event
 * carrying the new state. Only the exact string "On", matched case-sensitively, turns dark mode
 * on; anything else, including a missing value, turns it off.
 */
package app.jsbridge;

import android.webkit.WebView;

import com.renteto.infra.ui.ThemeManager;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import events.EventLogger;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.util.JsonUtils;

public final class SetDarkModeHandler implements ActionTarget {
    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject data, @Nullable ApiCallback callback) {
        try {
            // getJSONObject throws when params is missing, and the JSONException is rethrown
            // unchecked, so such a request aborts before the theme changes.
            JSONObject params = data != null ? data.getJSONObject("params") : null;
            boolean isDarkMode = kotlin.text.StringsKt.equals(params != null ? params.optString("darkMode") : null, "On", false);
            ThemeManager.setDarkMode(isDarkMode);
            String docId = EventLogger.lastDocId;
            JSONObject nightMode = new JSONObject();
            JsonUtils.putBoolean(nightMode, "on", isDarkMode);
            EventLogger.trackEvent("Night Mode", nightMode, false, false);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at runtime, so the original exception propagates unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
