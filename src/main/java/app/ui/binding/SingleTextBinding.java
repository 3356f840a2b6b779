/*
 * Wraps a layout whose root is itself an NBUIFontTextView; getRoot returns that text view, which
 * is the only reference kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final NBUIFontTextView rootView;

    public SingleTextBinding(@NonNull NBUIFontTextView rootView, @NonNull NBUIFontTextView textView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
