/*
 * Binds a LinearLayout whose descendants must include the text_2 view. The found view is only
 * checked for presence and is not kept, so the binding exposes just the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class TextLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public TextLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLinearBinding bind(@NonNull View rootView) {
        // Checks every required child and reports the first missing id.
        int id;
        // A missing text_2 breaks out of this block to the throw below, which names it by its full
        // resource name.
        missingId: {
            id = R.id.text_2;
            NBUIFontTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new TextLinearBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
