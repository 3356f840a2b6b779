package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Holds the views of a form with one input, one button and a message line; the constraint layout
 * is the root.
 */
public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NBUIFontButton actionButton;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final NBUIFontTextView messageText;

    /**
     * Arguments are taken in this order and stored as given, with no checks; every one is expected
     * non-null.
     */
    public LoginFormBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NBUIFontButton actionButton,
            @NonNull TextInputEditText inputField,
            @NonNull NBUIFontTextView messageText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
