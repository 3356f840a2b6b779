/*
 * Holds a RelativeLayout root with a FrameLayout container and a label text. There is no factory
 * here, so the caller constructs it from views already found, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class RelativeTextBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final NBUIFontTextView label;

    public RelativeTextBinding2(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container, @NonNull NBUIFontTextView label) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
