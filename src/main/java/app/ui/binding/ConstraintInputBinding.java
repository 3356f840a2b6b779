package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.renteto.android.compo.view.textview.NBUIFontButton;

/**
 * Holds a constraint layout with one input and one button; the constraint layout is the root
 * returned by getRoot.
 */
public final class ConstraintInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NBUIFontButton actionButton;

    @NonNull
    public final TextInputEditText inputField;

    /**
     * Arguments are stored as given, in this order, without checks.
     */
    public ConstraintInputBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NBUIFontButton actionButton,
            @NonNull TextInputEditText inputField) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
