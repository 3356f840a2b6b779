/*
 * Holds a NestedScrollView form with a hint text, four text inputs, a submit button and a ViewStub
 * for extra content. Callers supply every view through the constructor, and getRoot returns the
 * scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootScroll;

    /**
     * Once the stub is inflated it is removed from the tree, but this field still points at it.
     * Inflating it a second time throws IllegalStateException.
     */
    @NonNull
    public final ViewStub extraStub;

    @NonNull
    public final NBUIFontTextView hintText;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText fourthInput;

    @NonNull
    public final NBUIFontButton submitButton;

    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final TextInputEditText secondInput;

    /**
     * The four inputs share one type and are assigned first to fourth in parameter order, so the
     * caller's argument order decides which input view goes into which field.
     */
    public ScrollFormBinding(
            @NonNull NestedScrollView rootScroll,
            @NonNull NBUIFontButton submitButton,
            @NonNull NBUIFontTextView hintText,
            @NonNull TextInputEditText firstInput,
            @NonNull TextInputEditText secondInput,
            @NonNull TextInputEditText thirdInput,
            @NonNull TextInputEditText fourthInput,
            @NonNull ViewStub extraStub) {
        this.rootScroll = rootScroll;
        this.extraStub = extraStub;
        this.hintText = hintText;
        this.firstInput = firstInput;
        this.fourthInput = fourthInput;
        this.submitButton = submitButton;
        this.thirdInput = thirdInput;
        this.secondInput = secondInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootScroll;
    }
}
