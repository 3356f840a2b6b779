/*
 * Dispatches a link to the WebUriHandler registered for its URI scheme and uses one fallback
 * adapter for any scheme without an entry.
 */
package web.url;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class UrlHandler implements WebUriHandler {

    public HashMap handlers = new HashMap();
    public UriHandlerAdapter fallback;

    @Override
    public boolean handleUrl(@NonNull WebView view,
                             @NonNull Uri uriFrom,
                             Map<String, String> referer) {

        // A URI without a scheme yields a null key, which matches no entry and so also reaches the
        // fallback.
        WebUriHandler handler = (WebUriHandler) handlers.get(uriFrom.getScheme());

        // Schemes without a registered handler go to the fallback.
        if (handler == null) {
            handler = fallback;
        }

        // With neither a handler nor a fallback, the link is reported as unhandled.
        return handler != null && handler.handleUrl(view, uriFrom, referer);
    }

    /**
     * A later registration for the same scheme replaces the earlier one, and keys must match the
     * scheme string exactly, including case.
     */
    public final void register(WebUriHandler handler, String... schemes) {
        for (String scheme : schemes) {
            handlers.put(scheme, handler);
        }
    }

}
