/*
 * Notifies the page of its destruction by loading a javascript: URL that calls
 * window.onNBPageDestroy, but only when the page defines it as a function.
 */
package app.dispatch2;

import android.webkit.WebView;

import org.jetbrains.annotations.Nullable;

/**
 * WebView page lifecycle bridge helpers.
 */
public final class PageLifecycle {
    public static void onPageDestroy(@Nullable WebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:   (function() {       typeof window.onNBPageDestroy === 'function' && window.onNBPageDestroy()    }    )();");
        }
    }
}
