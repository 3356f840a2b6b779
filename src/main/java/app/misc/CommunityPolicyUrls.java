/*
 * Builds two URL strings. A document-cache URL is fixed once, at class load, from the app config's
 * server path. A community-policy page URL is rebuilt on each call with the current night-mode
 * flag and languages.
 */
package app.misc;

import appcontext.AppContextHolder;

import com.renteto.ParticleApplication;
import com.renteto.infra.ui.ThemeManager;
import config.AppConfig;
import app.config2.LocaleManager;

public final class CommunityPolicyUrls
{
    public static final String communityPolicyUrl;

    static {
        final StringBuilder sb = new StringBuilder();
        AppConfig config = AppContextHolder.appConfig;
        String serverPath = null;
        if (config != null) {
            serverPath = config.getServerPath();
        }
        // When no config is set, serverPath stays null and StringBuilder appends the text "null"
        // before the path suffix.
        communityPolicyUrl = sb.append(serverPath).append("contents/get-doc-cache").toString();
    }

    public static String getCommunityPolicyUrl()
    {
        // dm is 1 in night mode and 0 otherwise.
        int isDark = ThemeManager.isNightMode(ParticleApplication.instance) ? 1 : 0;
        return "https://www.reader-portal.example/community-policy?inApp=1&dm=" +
                isDark +
                "&languages=" +
                LocaleManager.getInstance().getLanguages();
    }
}
