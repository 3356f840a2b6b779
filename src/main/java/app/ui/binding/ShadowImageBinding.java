/*
 * Binds a view whose root is an NBUIShadowLayout to its image and text children. bind looks up
 * both in order, and at the first one missing throws a NullPointerException naming that view's
 * resource. Otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShadowImageBinding implements ViewBinding {
    @NonNull
    public final NBUIShadowLayout rootView;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final NBUIFontTextView text;

    public ShadowImageBinding(@NonNull NBUIShadowLayout rootView,
                              @NonNull NBImageView image,
                              @NonNull NBUIFontTextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadowImageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.image;
            NBImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            NBUIFontTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not an NBUIShadowLayout; the child lookups
            // have already passed by then.
            return new ShadowImageBinding((NBUIShadowLayout) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
