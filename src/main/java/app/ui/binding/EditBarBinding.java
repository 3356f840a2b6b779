/*
 * Holds eleven views with a LinearLayout root: text views for title, message, hint, counter and
 * error, two buttons, two further LinearLayouts and an edit text. The caller finds each view and
 * passes it to the constructor, which stores them without checking. Every field is final, so a
 * binding stays tied to one inflated tree for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class EditBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final NBUIFontButton positiveButton;

    @NonNull
    public final NBUIFontButton negativeButton;

    @NonNull
    public final NBUIFontTextView messageText;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final NBUIFontEditText inputEdit;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final NBUIFontTextView hintText;

    @NonNull
    public final NBUIFontTextView counterText;

    @NonNull
    public final NBUIFontTextView errorText;

    /**
     * Argument order matches field order. Swapping two same-typed views, such as the two buttons
     * or the three trailing text views, compiles but binds them wrongly.
     */
    public EditBarBinding(@NonNull LinearLayout rootLayout,
                          @NonNull NBUIFontTextView titleText,
                          @NonNull NBUIFontButton positiveButton,
                          @NonNull NBUIFontButton negativeButton,
                          @NonNull NBUIFontTextView messageText,
                          @NonNull LinearLayout inputLayout,
                          @NonNull NBUIFontEditText inputEdit,
                          @NonNull LinearLayout footerLayout,
                          @NonNull NBUIFontTextView hintText,
                          @NonNull NBUIFontTextView counterText,
                          @NonNull NBUIFontTextView errorText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
        this.counterText = counterText;
        this.errorText = errorText;
    }

    /**
     * Returns the root LinearLayout, the first constructor argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
