/*
 * Gives typed access to a ConstraintLayout that holds one button and one text input. inflate
 * builds the layout from resources and passes its root to bind. bind finds both children by id,
 * throws NullPointerException when either is missing, and wraps them together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

import com.google.android.material.textfield.TextInputEditText;
import com.renteto.android.compo.view.textview.NBUIFontButton;

public final class ConstraintInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NBUIFontButton actionButton;

    @NonNull
    public final TextInputEditText inputField;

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

    /**
     * Produces a detached tree. With no parent, the root's layout_ attributes have nothing to
     * build LayoutParams from, so the container that later adds getRoot() decides the sizing.
     */
    @NonNull
    public static ConstraintInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the inflater returns this layout's root rather than the
        // parent, which is what bind needs. The parent still supplies LayoutParams, and attaching
        // is done by hand afterwards.
        View root = inflater.inflate(R.layout.constraint_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintInputBinding bind(@NonNull View rootView) {
        NBUIFontButton actionButton = rootView.findViewById(R.id.action_button);
        TextInputEditText inputField = rootView.findViewById(R.id.input_field);
        if (actionButton == null || inputField == null) {
            throw new NullPointerException("Missing required view in constraint_input");
        }
        // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
        return new ConstraintInputBinding((ConstraintLayout) rootView, actionButton, inputField);
    }
}
