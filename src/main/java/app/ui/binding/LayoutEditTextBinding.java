/*
 * Builds a binding for layout_edit_text: a FrameLayout holding an edit field, a left icon, a right
 * icon and a ComposeView. The one-argument inflate delegates to the three-argument one with no
 * parent. That overload inflates, optionally adds the root to the parent, and then calls bind.
 * bind alone does the lookups and the null check, so a view inflated elsewhere can be bound
 * directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.renteto.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontEditText;

public final class LayoutEditTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final NBUIFontEditText inputText;

    /**
     * The parameters run right icon, left icon, compose view, input text, which differs from the
     * field order. bind passes its arguments in this parameter order, and swapping the two icon
     * arguments would still compile.
     */
    public LayoutEditTextBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatImageView leftIcon, @NonNull ComposeView composeView, @NonNull NBUIFontEditText inputText) {
        this.rootLayout = rootLayout;
        this.rightIcon = rightIcon;
        this.composeView = composeView;
        this.leftIcon = leftIcon;
        this.inputText = inputText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is hard-coded to false here so the inflater can build LayoutParams from
        // the parent for the root's layout attributes without adding the root yet.
        View root = inflater.inflate(R.layout.layout_edit_text, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        // The root is added before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditTextBinding bind(@NonNull View rootView) {
        // rootView.findViewById also checks rootView itself, unlike the
        // ViewBindings.findChildViewById lookups used in some sibling bindings.
        AppCompatImageView rightIcon = rootView.findViewById(R.id.right_icon);
        AppCompatImageView leftIcon = rootView.findViewById(R.id.left_icon);
        ComposeView composeView = rootView.findViewById(R.id.compose_view);
        NBUIFontEditText inputText = rootView.findViewById(R.id.input_text);
        // A miss on any of the four ids raises one NullPointerException that names the layout
        // rather than the id.
        if (rightIcon == null || leftIcon == null || composeView == null || inputText == null) {
            throw new NullPointerException("Missing required view in layout_edit_text");
        }
        // The cast requires the given root to be a FrameLayout; any other type throws
        // ClassCastException.
        return new LayoutEditTextBinding((FrameLayout) rootView, rightIcon, leftIcon, composeView, inputText);
    }
}
