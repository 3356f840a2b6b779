package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.widgets.NBWebView;

/**
 * Holds a web view screen with back and close icons inside a LinearLayout root.
 */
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

    /**
     * backIcon and closeIcon share a type; swapping them still compiles but binds the wrong views.
     */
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
}
