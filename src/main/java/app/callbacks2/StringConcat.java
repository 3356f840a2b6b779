package app.callbacks2;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.renteto.ParticleApplication;
import com.renteto.infra.ui.ThemeManager;

import app.config2.LocaleManager;
import app.util.FontSettings;
import app.navigation.UrlUtils;
import listeners.ObserverTarget;
import app.settings.Settings2;
import preconditions.ThreadingUtil;
import web.UrlDecorator;

public final class StringConcat implements Bundleable.Creator, Settings2.Listener, FeatureManager.Callback, UrlDecorator {
    /**
     * Appends four strings, then returns the builder's whole contents, including anything already
     * in it.
     */
    public static String concatFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    @Override // app.callbacks2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        MediaClip.Clipping.Builder builder = new MediaClip.Clipping.Builder();
        // Keys are the indices 0 to 4 in base 36, i.e. "0" to "4". A missing start reads as 0 and
        // must not be negative.
        long startMs = bundle.getLong(Integer.toString(0, 36), 0L);
        ThreadingUtil.checkArgument(startMs >= 0);
        builder.startMs = startMs;
        // Long.MIN_VALUE marks no end. Any other end must be non-negative, as checked below.
        long endMs = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
        ThreadingUtil.checkArgument(endMs == Long.MIN_VALUE || endMs >= 0);
        builder.endMs = endMs;
        builder.relativeToLiveWindow = bundle.getBoolean(Integer.toString(2, 36), false);
        builder.relativeToDefaultPosition = bundle.getBoolean(Integer.toString(3, 36), false);
        builder.startsAtKeyFrame = bundle.getBoolean(Integer.toString(4, 36), false);
        return new MediaClip.ClippingProperties(builder);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        FacebookSdk.c(z);
    }

    @Override // web.UrlDecorator
    public void accept(Object obj) {
        StringBuilder sb = (StringBuilder) obj;
        UrlUtils.appendEncodedParam("hybrid", "true", sb);
        UrlUtils.appendEncodedParam("version", "25.42.0", sb);
        // Night mode adds both dark=true and isDark=1. Day mode adds only isDark=0.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            UrlUtils.appendParam("dark", Boolean.TRUE, sb);
        }
        UrlUtils.appendParam("isDark", ThemeManager.isNightMode(ParticleApplication.instance) ? 1 : 0, sb);
        UrlUtils.appendParam("fontScale", FontSettings.articleFontSizeLevel, sb);
        // Any occurrence of "platform" skips the append, but only a "platform=" pair is rewritten.
        if (sb.toString().contains("platform")) {
            // 이미 있는 platform 값을 1로 바꿉니다.
            if (!TextUtils.isEmpty(sb) && !TextUtils.isEmpty("1")) {
                int platformIndex = sb.indexOf("platform=");
                if (platformIndex != -1) {
                    StringBuilder replaced = new StringBuilder();
                    replaced.append(sb.substring(0, platformIndex));
                    replaced.append("platform=1");
                    // Text from the next '&' is kept, so "a=1&platform=2&b=3" becomes
                    // "a=1&platform=1&b=3". With no later '&', everything after the value is
                    // dropped.
                    int nextIndex = sb.indexOf("&", platformIndex);
                    if (nextIndex != -1) {
                        replaced.append(sb.substring(nextIndex));
                    }
                    // Rewrites the caller's builder in place, since this method returns nothing.
                    sb.delete(0, sb.length()).append(replaced);
                }
            }
        } else {
            UrlUtils.appendEncodedParam("platform", "1", sb);
        }
        // An existing languages parameter is left as is.
        if (!sb.toString().contains("languages")) {
            UrlUtils.appendEncodedParam("languages", LocaleManager.getInstance().getLanguage2(), sb);
        }
    }

    @Override // app.settings.Settings2.Listener
    public void invoke(Object obj) {
        ObserverTarget observerTarget = (ObserverTarget) obj;
        // Does nothing beyond throwing NullPointerException when the observer is null.
        observerTarget.getClass();
    }
}
