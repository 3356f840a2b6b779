/*
 * Draws a span of text in a fixed color and, when tapped, opens its URL with an ACTION_VIEW
 * intent. If the current locale's app config has feedback turned on, the tap is first logged as an
 * event carrying the link.
 */
package app.config2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import app.util.JsonUtils;

import events.EventLogger;

public final class LinkSpan extends ClickableSpan {
    public final String url;
    public final int color;

    public LinkSpan(String url, int color) {
        this.url = url;
        this.color = color;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NonNull View view) {
        String lastDocId = EventLogger.lastDocId;
        HashMap<Locale, AppConfigHolder> hashMap = AppConfigHolder.Companion.getSettingsCache();
        boolean showFeedback = AppConfigHolder.Factory.INSTANCE.getForLocale().getShowFeedback();
        String str = this.url;
        if (showFeedback) {
            JSONObject jSONObject = new JSONObject();
            JsonUtils.putStringIfNotEmpty(jSONObject, "link", str);
            // Logging comes before startActivity, so the tap is recorded even if startActivity
            // then throws because no installed app handles the URI.
            EventLogger.trackEvent("ObTerms", jSONObject, false, false);
        }
        view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The superclass sets the theme's link color and an underline; only the color is replaced
        // afterwards, so the underline stays.
        textPaint.setColor(this.color);
    }
}
