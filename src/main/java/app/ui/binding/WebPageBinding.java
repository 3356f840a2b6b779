package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renteto.feature.widgets.NBWebView;

import y5.a_2;

/**
 * Holds a FrameLayout root with back and share icons and a web view.
 */
public final class WebPageBinding implements a_2 {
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
