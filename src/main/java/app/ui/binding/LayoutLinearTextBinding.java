/*
 * Pairs a LinearLayout root with one font text view inside it. The creator passes both, and
 * getRoot returns the LinearLayout for adding to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutLinearTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NBUIFontTextView textView;

    public LayoutLinearTextBinding(@NonNull LinearLayout rootLayout, @NonNull NBUIFontTextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
