/*
 * Builds a binding over layout_scroll_image: a ScrollView with a content LinearLayout, left and
 * right icons, and a text view. The inflate overloads chain to the three-argument form, which
 * inflates, optionally adds the root to the parent, and then calls bind. bind finds and checks the
 * four views and casts the root to ScrollView.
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

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutScrollImageBinding implements ViewBinding {

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final NBUIFontTextView textView;

    public LayoutScrollImageBinding(@NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull NBUIFontTextView textView) {
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }

    @NonNull
    public static LayoutScrollImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScrollImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only LayoutParams come from the parent here; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.layout_scroll_image, parent, false);
        // parent must be non-null when attachToParent is true, and the root joins the parent's
        // hierarchy before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScrollImageBinding bind(@NonNull View rootView) {
        // findViewById searches the root and its descendants. All four results are gathered first
        // and then checked together.
        LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
        AppCompatImageView leftIcon = rootView.findViewById(R.id.left_icon);
        AppCompatImageView rightIcon = rootView.findViewById(R.id.right_icon);
        NBUIFontTextView textView = rootView.findViewById(R.id.text_view);
        // The message names layout_scroll_image but not the missing id.
        if (contentLayout == null || leftIcon == null || rightIcon == null || textView == null) {
            throw new NullPointerException("Missing required view in layout_scroll_image");
        }
        // Arguments are passed in constructor order. The cast throws ClassCastException if the
        // root is not a ScrollView.
        return new LayoutScrollImageBinding((ScrollView) rootView, contentLayout, leftIcon, rightIcon, textView);
    }
}
