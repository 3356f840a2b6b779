/*
 * Inflates or binds the web_page layout, a FrameLayout with back and share icons and an NBWebView.
 * The one-argument inflate calls the three-argument one, which inflates, optionally attaches to
 * the parent, then calls bind. bind finds the three children, throws a NullPointerException if any
 * is absent, and otherwise builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.feature.widgets.NBWebView;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final NBWebView webView;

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

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and only when
        // asked.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        AppCompatImageView backIcon = rootView.findViewById(R.id.back_icon);
        AppCompatImageView shareIcon = rootView.findViewById(R.id.share_icon);
        NBWebView webView = rootView.findViewById(R.id.web_view);
        // The message names the layout, not which of the three ids is missing.
        if (backIcon == null || shareIcon == null || webView == null) {
            throw new NullPointerException("Missing required view in web_page");
        }
        // Throws ClassCastException when the bound view is not a FrameLayout.
        return new WebPageBinding((FrameLayout) rootView, backIcon, shareIcon, webView);
    }
}
