/*
 * Binds the constraint_recycler layout: a ConstraintLayout root holding a RelativeLayout, a
 * FrameLayout, a RecyclerView and a text view. Both inflate overloads end in bind. bind finds the
 * four children by ID and throws before construction if any is absent, so a built binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.renteto.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class ConstraintRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NBUIFontTextView emptyText;

    public ConstraintRecyclerBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull RelativeLayout headerLayout,
                                     @NonNull FrameLayout frameContainer,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull NBUIFontTextView emptyText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached and the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here, so inflate returns this layout's root. With true it would
        // return the parent, and bind would then cast the parent. The optional addView below
        // attaches the root instead.
        View root = inflater.inflate(R.layout.constraint_recycler, parent, false);
        // Setting attachToParent to true requires a non-null parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
        // Plain findViewById tests rootView itself before its descendants, so an ID carried by the
        // root would also match here.
        RelativeLayout headerLayout = rootView.findViewById(R.id.header_layout);
        FrameLayout frameContainer = rootView.findViewById(R.id.fl_container);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        NBUIFontTextView emptyText = rootView.findViewById(R.id.empty_text);
        // One check runs after all four lookups, and its message names the layout, not the missing
        // ID.
        if (headerLayout == null || frameContainer == null || recyclerView == null || emptyText == null) {
            throw new NullPointerException("Missing required view in constraint_recycler");
        }
        return new ConstraintRecyclerBinding((ConstraintLayout) rootView, headerLayout, frameContainer, recyclerView, emptyText);
    }
}
