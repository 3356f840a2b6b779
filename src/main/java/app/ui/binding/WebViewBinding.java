/*
 * Inflates or binds the web_view layout, a LinearLayout with a web container, back and close icons
 * and an NBWebView. The one-argument inflate delegates to the three-argument form, which inflates
 * with the parent only for layout params, attaches when asked, and passes the root to bind. bind
 * finds all four children and throws a NullPointerException if any is absent; only then does it
 * call the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.feature.widgets.NBWebView;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout webContainer;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final NBWebView webView;

    public WebViewBinding(@NonNull LinearLayout rootView,
                          @NonNull LinearLayout webContainer,
                          @NonNull AppCompatImageView backIcon,
                          @NonNull AppCompatImageView closeIcon,
                          @NonNull NBWebView webView) {
        this.rootView = rootView;
        this.webContainer = webContainer;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.webView = webView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; a null one here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // findViewById on the root checks the root itself first, then its descendants, and returns
        // the first view with a matching id.
        LinearLayout webContainer = rootView.findViewById(R.id.web_container);
        AppCompatImageView backIcon = rootView.findViewById(R.id.back_icon);
        AppCompatImageView closeIcon = rootView.findViewById(R.id.close_icon);
        NBWebView webView = rootView.findViewById(R.id.web_view);
        if (webContainer == null || backIcon == null || closeIcon == null || webView == null) {
            throw new NullPointerException("Missing required view in web_view");
        }
        // Throws ClassCastException if the bound view is not a LinearLayout.
        return new WebViewBinding((LinearLayout) rootView, webContainer, backIcon, closeIcon, webView);
    }
}
