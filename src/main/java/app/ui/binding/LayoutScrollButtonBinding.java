/*
 * Builds a binding over layout_scroll_button: a ScrollView whose content LinearLayout holds an
 * icon, a title, a description and a font button. Both inflate overloads end in bind; the
 * one-argument form passes a null parent and no attach. bind finds the five views, rejects the set
 * if any is absent, and casts the given root to ScrollView, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import com.renteto.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutScrollButtonBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootScroll;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NBUIFontButton actionButton;

    @NonNull
    public final NBUIFontTextView descriptionText;

    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * The parameters put contentLayout before iconView, while the fields list the icon first. bind
     * follows the parameter order.
     */
    public LayoutScrollButtonBinding(@NonNull ScrollView rootScroll, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView iconView, @NonNull NBUIFontButton actionButton, @NonNull NBUIFontTextView descriptionText, @NonNull NBUIFontTextView titleText) {
        this.rootScroll = rootScroll;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootScroll;
    }

    @NonNull
    public static LayoutScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScrollButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only lends LayoutParams to the inflated root. Passing false
        // keeps the inflater from attaching the root, which is left to the explicit addView.
        View root = inflater.inflate(R.layout.layout_scroll_button, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScrollButtonBinding bind(@NonNull View rootView) {
        // All five lookups run before any check. Each uses findViewById, which also matches the
        // root itself.
        LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
        AppCompatImageView iconView = rootView.findViewById(R.id.icon_view);
        NBUIFontButton actionButton = rootView.findViewById(R.id.action_button);
        NBUIFontTextView descriptionText = rootView.findViewById(R.id.description_text);
        NBUIFontTextView titleText = rootView.findViewById(R.id.title_text);
        // One failure message covers all five ids, so which one was absent has to be worked out
        // from the layout.
        if (contentLayout == null || iconView == null || actionButton == null || descriptionText == null || titleText == null) {
            throw new NullPointerException("Missing required view in layout_scroll_button");
        }
        return new LayoutScrollButtonBinding((ScrollView) rootView, contentLayout, iconView, actionButton, descriptionText, titleText);
    }
}
