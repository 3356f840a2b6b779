/*
 * Binds a RelativeLayout root to two parallel sets of views, first and second, each made of a
 * LinearLayoutCompat container, a ProgressBar and a text view. The constructor only stores them,
 * no factory builds them, and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayoutCompat firstContainer;

    @NonNull
    public final LinearLayoutCompat secondContainer;

    @NonNull
    public final ProgressBar firstProgress;

    @NonNull
    public final ProgressBar secondProgress;

    @NonNull
    public final NBUIFontTextView firstText;

    @NonNull
    public final NBUIFontTextView secondText;

    /**
     * The parameters list the containers first, then the progress bars, then the texts, rather
     * than one full set after the other. Callers must follow this order, since the compiler cannot
     * tell same-typed arguments apart.
     */
    public ProgressListBinding(@NonNull RelativeLayout rootView,
                               @NonNull LinearLayoutCompat firstContainer,
                               @NonNull LinearLayoutCompat secondContainer,
                               @NonNull ProgressBar firstProgress,
                               @NonNull ProgressBar secondProgress,
                               @NonNull NBUIFontTextView firstText,
                               @NonNull NBUIFontTextView secondText) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
