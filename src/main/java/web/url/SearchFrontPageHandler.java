/*
 * Diverts link loads into a separate web activity once a search front page has been reached,
 * judged by URL prefix. The inFrontPage flag persists across calls, so the mode is held per
 * handler instance.
 */
package web.url;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.renteto.common.web.NBWebActivity;

import java.util.Map;

public final class SearchFrontPageHandler implements WebUriHandler {

    public boolean inFrontPage = false;

    // Once the search front page has been reached, every following link opens in its own web activity.
    @Override
    public boolean handleUrl(@NonNull WebView view, @NonNull Uri uriFrom, Map<String, String> additionalHttpHeaders) {
        // Either the page already shown or the link being followed can switch the mode on;
        // returning false lets the WebView load the link itself.
        if (view.getUrl() != null && view.getUrl().startsWith("https://wp.portal.example/search/front-page")) {
            inFrontPage = true;
        }
        if (inFrontPage) {
            view.getContext().startActivity(NBWebActivity.createUrlIntent(uriFrom.toString()));
            return true;
        }
        inFrontPage = uriFrom.toString().startsWith("https://wp.portal.example/search/front-page");
        return false;
    }
}
