/*
 * accept appends query parameters to a URL being built in sb, in a fixed order: hybrid, version,
 * dark flags and font scale, then platform and languages. platform is overwritten when present,
 * and languages is added only when absent. concatFour is a separate static helper.
 */
package app.callbacks2;

import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.infra.ui.ThemeManager;

import app.config2.LocaleManager;
import app.util.FontSettings;
import app.navigation.UrlUtils;
import app.callbacks.Callback2;

/**
 * The query parameters every hybrid web page of the app gets (NBWebView.makeParam), and a string
 * helper.
 */
public final class StringConcat implements Callback2<StringBuilder> {
    /**
     * Mutates sb and returns its whole text, including anything it held before these four appends.
     */
    public static String concatFour(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    @Override // app.callbacks.Callback2
    public void accept(StringBuilder sb) {
        UrlUtils.appendEncodedParam("hybrid", "true", sb);
        UrlUtils.appendEncodedParam("version", "25.42.0", sb);
        // dark is added only in night mode, while isDark is always added as 1 or 0.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            UrlUtils.appendParam("dark", Boolean.TRUE, sb);
        }
        UrlUtils.appendParam("isDark", ThemeManager.isNightMode(ParticleApplication.instance) ? 1 : 0, sb);
        UrlUtils.appendParam("fontScale", FontSettings.articleFontSizeLevel, sb);
        // Any occurrence of the word counts. If "platform=" itself is missing, sb is left
        // unchanged; for example, a=1&platform=2&b=3 becomes a=1&platform=1&b=3.
        if (sb.toString().contains("platform")) {
            // 이미 있는 platform 값을 1로 바꿉니다.
            if (!TextUtils.isEmpty(sb) && !TextUtils.isEmpty("1")) {
                int platformIndex = sb.indexOf("platform=");
                if (platformIndex != -1) {
                    StringBuilder replaced = new StringBuilder();
                    replaced.append(sb.substring(0, platformIndex));
                    replaced.append("platform=1");
                    int nextIndex = sb.indexOf("&", platformIndex);
                    if (nextIndex != -1) {
                        replaced.append(sb.substring(nextIndex));
                    }
                    // The builder is cleared and refilled in place, so the caller's StringBuilder
                    // holds the result.
                    sb.delete(0, sb.length()).append(replaced);
                }
            }
        } else {
            UrlUtils.appendEncodedParam("platform", "1", sb);
        }
        // A languages parameter that is already present is kept as it is.
        if (!sb.toString().contains("languages")) {
            UrlUtils.appendEncodedParam("languages", LocaleManager.getInstance().getLanguage2(), sb);
        }
    }
}
