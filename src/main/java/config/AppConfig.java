package config;

import android.content.ContentValues;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * What the network layer asks of the app: its API server path, the session cookie and
 * authorization, the parameters every API call carries, and where request reports go. The
 * application sets its implementation in AppContextHolder.appConfig at start.
 */
public abstract class AppConfig {
    /** Lite builds leave out the heavier article and feed extras. */
    public static boolean liteMode = false;
    /** A restricted session (no personalised content) hides trending and inbox fetches. */
    public static boolean restricted = false;
    /** The in-app survey SDK (Nia) is not started while this is set. */
    public static boolean niaDisabled = false;

    public static boolean isLiteMode() {
        return liteMode;
    }

    public static boolean isRestricted() {
        return restricted;
    }

    public static boolean isNiaDisabled() {
        return niaDisabled;
    }

    public abstract String getServerPath();

    public abstract boolean isDebugVersion();

    public abstract boolean enableLog();

    /** True for URLs of the app's own API server, which get the common params and headers. */
    public abstract boolean isNBApi(String url);

    public abstract Map<String, String> getBasicRequestParams(String path);

    public abstract String getCookie();

    public abstract String getAuthorization();

    /** The server refused the encrypted payload (codes 820 to 823). */
    public abstract void handleEncryptError(int code);

    public abstract void reportIssue(String name, ContentValues values);

    public abstract void reportNetworkError(JsonObject params);
}
