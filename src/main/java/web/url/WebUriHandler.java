/*
 * Contract for intercepting a link inside a WebView, returning whether it was handled.
 */
package web.url;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Map;

public interface WebUriHandler {

    boolean handleUrl(@NonNull WebView view, @NonNull Uri uriFrom, Map<String, String> referer);

}
