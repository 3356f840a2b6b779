/*
 * Inflates or binds the login_form2 layout: a LinearLayout holding a title, five NBUITextInput
 * fields, an avatar image, a clear icon, a label, two RelativeLayout rows, a group container and a
 * send-code text view. The short inflate defers to the long one, which inflates the root,
 * optionally attaches it, and passes it to bind. bind finds all thirteen children and throws a
 * single NullPointerException if any is absent; otherwise it calls the constructor. The instance
 * holds only these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.renteto.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput;
import com.renteto.infra.image.NBImageView;

public final class LoginFormBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final NBUITextInput nameInput;

    @NonNull
    public final NBUITextInput phoneInput;

    @NonNull
    public final NBUITextInput emailInput;

    @NonNull
    public final NBImageView avatarImage;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final RelativeLayout firstInputRow;

    @NonNull
    public final NBUIFontTextView label;

    @NonNull
    public final LinearLayout groupContainer;

    @NonNull
    public final NBUITextInput codeInput;

    @NonNull
    public final NBUIFontTextView sendCodeButton;

    @NonNull
    public final RelativeLayout secondInputRow;

    @NonNull
    public final NBUITextInput passwordInput;

    /**
     * Stores the root and the thirteen children without checks; bind is the path that guarantees
     * none of them is null.
     */
    public LoginFormBinding2(@NonNull LinearLayout rootView,
                             @NonNull NBUIFontTextView titleText,
                             @NonNull NBUITextInput nameInput,
                             @NonNull NBUITextInput phoneInput,
                             @NonNull NBUITextInput emailInput,
                             @NonNull NBImageView avatarImage,
                             @NonNull AppCompatImageView clearIcon,
                             @NonNull RelativeLayout firstInputRow,
                             @NonNull NBUIFontTextView label,
                             @NonNull LinearLayout groupContainer,
                             @NonNull NBUITextInput codeInput,
                             @NonNull NBUIFontTextView sendCodeButton,
                             @NonNull RelativeLayout secondInputRow,
                             @NonNull NBUITextInput passwordInput) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.avatarImage = avatarImage;
        this.clearIcon = clearIcon;
        this.firstInputRow = firstInputRow;
        this.label = label;
        this.groupContainer = groupContainer;
        this.codeInput = codeInput;
        this.sendCodeButton = sendCodeButton;
        this.secondInputRow = secondInputRow;
        this.passwordInput = passwordInput;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attach, so the root is returned detached and without
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root layout params built from that parent while
        // leaving the attach to the next step.
        View root = inflater.inflate(R.layout.login_form2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; attachToParent true with a null parent fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        // bind is also public, so a view inflated elsewhere can be bound without going through
        // inflate.
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding2 bind(@NonNull View rootView) {
        // View.findViewById also checks the view it is called on, so these lookups cover the root
        // as well as its descendants, unlike findChildViewById.
        NBUIFontTextView titleText = rootView.findViewById(R.id.title_text);
        NBUITextInput nameInput = rootView.findViewById(R.id.name_input);
        NBUITextInput phoneInput = rootView.findViewById(R.id.phone_input);
        NBUITextInput emailInput = rootView.findViewById(R.id.email_input);
        NBImageView avatarImage = rootView.findViewById(R.id.avatar_image);
        AppCompatImageView clearIcon = rootView.findViewById(R.id.clear_icon);
        RelativeLayout firstInputRow = rootView.findViewById(R.id.first_input_row);
        NBUIFontTextView label = rootView.findViewById(R.id.label);
        LinearLayout groupContainer = rootView.findViewById(R.id.group_container);
        NBUITextInput codeInput = rootView.findViewById(R.id.code_input);
        NBUIFontTextView sendCodeButton = rootView.findViewById(R.id.send_code_button);
        RelativeLayout secondInputRow = rootView.findViewById(R.id.second_input_row);
        NBUITextInput passwordInput = rootView.findViewById(R.id.password_input);
        // The message does not say which view is missing; to find it, check the thirteen ids
        // against login_form2.
        if (titleText == null || nameInput == null || phoneInput == null || emailInput == null || avatarImage == null || clearIcon == null || firstInputRow == null || label == null || groupContainer == null || codeInput == null || sendCodeButton == null || secondInputRow == null || passwordInput == null) {
            throw new NullPointerException("Missing required view in login_form2");
        }
        // Throws ClassCastException when the view passed to bind is not a LinearLayout.
        return new LoginFormBinding2((LinearLayout) rootView, titleText, nameInput, phoneInput, emailInput, avatarImage, clearIcon, firstInputRow, label, groupContainer, codeInput, sendCodeButton, secondInputRow, passwordInput);
    }
}
