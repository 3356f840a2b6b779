/*
 * Binds a ConstraintLayout form made of a button, a text input and a message text. inflate creates
 * the layout with attach false so it receives the form root, adds it to parent when asked, and
 * hands it to bind. bind finds the three children by id and throws NullPointerException if any is
 * missing, so every binding it returns has all fields set.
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
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NBUIFontButton actionButton;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final NBUIFontTextView messageText;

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

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply LayoutParams for the root even when attachToParent is
        // false. Attaching is left to the addView below, so the inflater returns the form root
        // itself.
        View root = inflater.inflate(R.layout.login_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        NBUIFontButton actionButton = rootView.findViewById(R.id.action_button);
        TextInputEditText inputField = rootView.findViewById(R.id.input_field);
        NBUIFontTextView messageText = rootView.findViewById(R.id.message_text);
        if (actionButton == null || inputField == null || messageText == null) {
            throw new NullPointerException("Missing required view in login_form");
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
        // three lookups have succeeded.
        return new LoginFormBinding((ConstraintLayout) rootView, actionButton, inputField, messageText);
    }
}
