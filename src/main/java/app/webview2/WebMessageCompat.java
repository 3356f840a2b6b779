package app.webview2;

import app.boundary.BoundaryReflection;

import app.webkitcompat.FeatureRegistry;
import app.webkitcompat.MessageListenerAdapter;
import app.webkitcompat.WebViewGlue;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Static helpers over the WebView message listener feature; both calls throw when the installed
 * WebView lacks it.
 */
public final class WebMessageCompat {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // The parsed origins are not kept.
        Uri.parse("*");
        Uri.parse("");
    }

    public interface ListenerMarker {}

    public interface OnPostMessageListener {
        public void onPostMessage(
                @NonNull WebView view,
                @NonNull WebMessageData message,
                @NonNull Uri sourceOrigin,
                boolean isMainFrame,
                @NonNull ReplyPort replyProxy);
    }

    /**
     * Registers {@code listener} for messages posted to the JavaScript object
     * {@code jsObjectName} from the given origins.
     *
     * @param webview       The WebView instance to add message listener to.
     * @param jsObjectName  The name of the injected JS object.
     * @param allowedOrigins Matching rules for origins allowed to access the injected object.
     */
    public static void addMessageListener(@NonNull WebView webview,
                                          @NonNull String jsObjectName,
                                          @NonNull Set<String> allowedOrigins,
                                          @NonNull OnPostMessageListener listener) {
        // Nothing is registered when the feature is missing; the registry's exception is thrown
        // first.
        if (!FeatureRegistry.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw FeatureRegistry.unsupportedException();
        }
        WebViewProviderBoundaryInterface impl = WebViewGlue.ProviderHolder.factory.createWebView(webview);
        // Rules are passed in the set's iteration order; an empty set gives an empty array.
        String[] fixedRules = allowedOrigins.toArray(new String[0]);
        // The provider reaches the listener only through this adapter, wrapped for the boundary
        // call.
        MessageListenerAdapter adapter = new MessageListenerAdapter();
        adapter.listener = listener;
        impl.addWebMessageListener(
                jsObjectName, fixedRules,
                new BoundaryReflection.InvocationForwarder(adapter));
    }

    /**
     * Removes the message listener and the JavaScript object registered under
     * {@code jsObjectName} through {@link #addMessageListener}.
     *
     * @param webview The WebView instance to remove the message listener from.
     * @param jsObjectName  The name of the injected JS object.
     */
    public static void removeMessageListener(@NonNull WebView webview,
                                             @NonNull String jsObjectName) {
        // The same support check applies to removal, so removal can also throw.
        if (!FeatureRegistry.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw FeatureRegistry.unsupportedException();
        }
        WebViewProviderBoundaryInterface impl = WebViewGlue.ProviderHolder.factory.createWebView(webview);
        // The name must match the one given to addMessageListener.
        impl.removeWebMessageListener(jsObjectName);
    }

}
