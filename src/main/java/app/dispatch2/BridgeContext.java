package app.dispatch2;

import android.webkit.WebView;

import app.solranor.ArticleAdLoader;

/**
 * Context passed to bridge action handlers.
 */
public final class BridgeContext 
{
    public WebView webView;
    public ArticleAdLoader callbacks;
}
