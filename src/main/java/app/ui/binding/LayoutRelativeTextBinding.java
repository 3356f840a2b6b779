/*
 * Holds a RelativeLayout root with a FrameLayout and a font text view inside it as final fields.
 * The creator passes all three, and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutRelativeTextBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final NBUIFontTextView textView;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public LayoutRelativeTextBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull NBUIFontTextView textView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
