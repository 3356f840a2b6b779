package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds the views of one inbox entry (layout inbox_entry): its icon, title and unread counter.
 */
public final class InboxEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NBUIFontTextView counter;

    @NonNull
    public final NBImageView iconTab;

    @NonNull
    public final NBUIFontTextView title;

    public InboxEntryBinding(@NonNull ConstraintLayout rootView,
                             @NonNull NBUIFontTextView counter,
                             @NonNull NBImageView iconTab,
                             @NonNull NBUIFontTextView title) {
        this.rootView = rootView;
        this.counter = counter;
        this.iconTab = iconTab;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InboxEntryBinding bind(@NonNull View rootView) {
        int id = R.id.counter;
        NBUIFontTextView counter = ViewBindings.findChildViewById(rootView, id);
        if (counter != null) {
            id = R.id.icon_tab;
            NBImageView iconTab = ViewBindings.findChildViewById(rootView, id);
            if (iconTab != null) {
                id = R.id.title;
                NBUIFontTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new InboxEntryBinding((ConstraintLayout) rootView, counter, iconTab, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
