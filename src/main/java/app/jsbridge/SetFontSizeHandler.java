/*
 * Applies the font size chosen on the page: it maps params.fontSize to a level from 0 to 4, saves
 * it through FontSettings, logs it to three event sinks and then calls
 * AppSessionTracker.recreateActivitiesExcept. Nothing is sent back to the page.
 */
package app.jsbridge;

import android.webkit.WebView;

import com.renteto.infra.ui.AppSessionTracker;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.EventUploader;
import events.EventLogger;
import ads.events.FeedEventLogger;
import kotlin.collections.MapsKt;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.util.FontSettings;

public final class SetFontSizeHandler implements ActionTarget {

    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject data, @Nullable ApiCallback callback) {
        try {
            // A request without params throws here and is rethrown unchecked, before any setting
            // is saved.
            JSONObject params = data != null ? data.getJSONObject("params") : null;

            String fontSize = "medium";
            if (params != null) {
                String webSize = params.optString("fontSize");
                // optString gives "" for a missing key, not null, so fontSize becomes ""; the
                // getOrDefault below still maps that to level 1, the same as medium.
                if (webSize != null) {
                    fontSize = webSize;
                }
            }

            final Map<String, Integer> fontSizeValue = MapsKt.mapOf(
                    new Pair<>("small", 0),
                    new Pair<>("medium", 1),
                    new Pair<>("large", 2),
                    new Pair<>("x-large", 3),
                    new Pair<>("xx-large", 4)
            );

            // Unknown names fall back to 1, so "large" gives 2 while "huge" or "Large" gives 1.
            int level = (int) (fontSizeValue.getOrDefault(fontSize, 1));
            FontSettings.setFontSizeLevel(level);
            FeedEventLogger.logFontSizeChange(level);
            EventLogger.logFontSize(level, "Single Settings Page");
            EventUploader.trackJsonField(level, "UserFontSize");
            // Runs after the level is saved, so recreated screens read the new size.
            AppSessionTracker.recreateActivitiesExcept(null);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
