/*
 * Wraps an ExternalUriHandler so it can act as a WebUriHandler: the WebView supplies the Context,
 * the header map is ignored, and the delegate's result is returned.
 */
package web.url;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

public final class UriHandlerAdapter implements WebUriHandler {

    public final ExternalUriHandler delegate;

    public UriHandlerAdapter(ExternalUriHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handleUrl(WebView view, Uri uriFrom, Map<String, String> referer) {
        return delegate.open(view.getContext(), uriFrom);
    }

}
