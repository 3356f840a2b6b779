/*
 * Holds typed references to the views of an inflated add-link form so callers can reach them
 * without their own lookups. The static inflate method builds the view tree from a layout resource
 * and looks up nine children by id on the root. It passes them, in constructor order, to the
 * constructor together with the root. getRoot then hands that root back to whatever hosts the
 * form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class ConstraintFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NBUIFontButton button;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NBUIFontTextView label;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final NBUIFontEditText text;

    @NonNull
    public final NBUIFontTextView textView3;

    @NonNull
    public final NBUIFontTextView textView2;

    @NonNull
    public final NBUIFontTextView textView4;

    @NonNull
    public final FrameLayout video;

    /**
     * Arguments are taken positionally in the same order as the fields. label, textView3,
     * textView2 and textView4 all share one type, so swapping two of them at a call site still
     * compiles but wires the wrong view into a field.
     */
    public ConstraintFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull NBUIFontButton button, @NonNull AppCompatImageView icon,
            @NonNull NBUIFontTextView label, @NonNull ProgressBar progress,
            @NonNull NBUIFontEditText text, @NonNull NBUIFontTextView textView3,
            @NonNull NBUIFontTextView textView2, @NonNull NBUIFontTextView textView4,
            @NonNull FrameLayout video) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.label = label;
        this.progress = progress;
        this.text = text;
        this.textView3 = textView3;
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.video = video;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the add-link form (layout fragment_add_link). */
    @NonNull
    public static ConstraintFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and gets no layout params generated
        // from a container.
        View root = inflater.inflate(R.layout.fragment_add_link, null, false);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout;
        // findViewById on the root can also match the root itself.
        return new ConstraintFormBinding((ConstraintLayout) root, root.findViewById(R.id.button),
                root.findViewById(R.id.icon), root.findViewById(R.id.label), root.findViewById(R.id.progress),
                root.findViewById(R.id.text), root.findViewById(R.id.textView3), root.findViewById(R.id.textView2),
                root.findViewById(R.id.textView4), root.findViewById(R.id.video));
    }
}
