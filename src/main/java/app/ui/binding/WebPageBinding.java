package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.widgets.NBWebView;

/**
 * Holds a FrameLayout root with back and share icons and a web view.
 */
public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final NBWebView webView;

    /**
     * backIcon and shareIcon share a type; the order must match the fields.
     */
    public WebPageBinding(@NonNull FrameLayout rootView,
                          @NonNull AppCompatImageView backIcon,
                          @NonNull AppCompatImageView shareIcon,
                          @NonNull NBWebView webView) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
