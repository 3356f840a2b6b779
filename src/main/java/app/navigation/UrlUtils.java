/*
 * URL helpers. hostMatches compares a host to a domain by exact or dot-suffix match. isTrustedUrl
 * returns true when the host matches the fixed domain list, TRUSTED_HOSTS or the configured server
 * host, or when the URL is inline HTML, a local cache file or an asset file. The append methods
 * build query strings in a StringBuilder.
 */
package app.navigation;

import app.common.ui.StoragePaths;
import app.misc.ServerConfig;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlUtils {

    // Further hosts accepted as trusted, checked after the main domains.
    public static final String[] TRUSTED_HOSTS = {"www.reeng.portal.example", "www.survey.portal.example",
            "www.announcement.portal.example", "www.localdigest.portal.example", "www.local.portal.example",
            "www.localfeed.portal.example", "www.dailyfeed.portal.example", "www.letter.portal.example",
            "www.portalreport.example", "www.portalletter.example", "www.portalfeed.example", "www.portalexpress.example",
            "www.portalpost.example", "www.localportal.example", "www.portallocal.example", "www.localportal.example",
            "www.portallocal.example", "www.portallocal-me.example", "www.portalbulletin.example", "www.portalcentral.example",
            "www.portaldiary.example", "www.portaldigest.example", "www.portalhub.example", "www.portalinsider.example",
            "www.portalinsights.example", "www.portaljournal.example", "www.portalperiodical.example",
            "www.portalpulse.example", "www.portalreview.example", "www.portalspot.example", "www.portalzone.example",
            "www.portallocal-me.example"};

    // True if host equals target or is a subdomain of it.
    public static boolean hostMatches(String host, String target) {
        // A null or empty host, as from a URL without one, never matches.
        boolean empty = TextUtils.isEmpty(host);
        boolean matches = false;
        if (empty) {
            return false;
        }
        // The dot prefix keeps look-alikes apart: "a.portal.example" matches "portal.example", but
        // "xportal.example" does not.
        return host.equals(target) || host.endsWith("." + target) ? true : matches;
    }

    public static boolean isTrustedUrl(String url) {
        boolean trusted = true;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Inline HTML data URLs have no host, so they are accepted before host parsing.
        if (url.startsWith("data:text/html;")) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        if (!hostMatches(host, "portal.example") && !hostMatches(host, "portal-me.example")
                && !hostMatches(host, "portalapp.example") && !hostMatches(host, "portalapp-me.example")
                && !hostMatches(host, "portaldaily-me.example") && !hostMatches(host, "myportal-me.example")
                && !hostMatches(host, "corpfeed.example") && !hostMatches(host, "staging-host.example")
                && !hostMatches(host, "original.portal.example") && !hostMatches(host, "digest.portal.example")
                && !hostMatches(host, "portalmail.example") && !hostMatches(host, "national.portal.example")) {
            String[] hosts = TRUSTED_HOSTS;
            // The bound 32 is the length of TRUSTED_HOSTS and has to change along with the array.
            for (int i = 0; i < 32; i++) {
                if (hostMatches(host, hosts[i])) {
                    return trusted;
                }
            }
            // Remaining cases are the host from ServerConfig, files under the internal cache base
            // path, and bundled assets. Only when all three fail does the result become false.
            if (!hostMatches(host, extractHost(ServerConfig.getInstance().getHostUrl()))
                    && !url.startsWith("file://" + StoragePaths.getInternalCacheBasePath())
                    && !url.startsWith("file:///android_asset/")) {
                trusted = false;
            }
            return trusted;
        }
        return trusted;
    }

    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    /**
     * Appends key=value to the URL in sb, after "?" for the first parameter and "&" for later
     * ones. The value is written as it is.
     */
    public static void appendParam(String key, Object value, StringBuilder sb) {
        sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(value);
    }

    public static void appendQueryParam(String key, Object value, StringBuilder sb) {
        appendParam(key, value, sb);
    }

    public static void appendQueryValue(String key, Object value, StringBuilder sb) {
        appendParam(key, value, sb);
    }

    // Like appendParam, with the value URL-encoded.
    public static void appendEncodedParam(String key, Object value, StringBuilder sb) {
        // A value "a b" becomes "a%20b"; String.valueOf turns a null value into "null" before
        // encoding.
        appendParam(key, Uri.encode(String.valueOf(value)), sb);
    }
}
