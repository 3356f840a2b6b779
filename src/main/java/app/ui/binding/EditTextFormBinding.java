/*
 * Inflates the layout_add_link layout and binds four required children under a ConstraintLayout
 * root. Both inflate overloads route through bind, which looks every child up and rejects the tree
 * if any is absent. It builds the binding only after that check, so a returned binding always has
 * all four views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.renteto.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;

public final class EditTextFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NBUIFontEditText optionsCell;

    @NonNull
    public final NBUIFontEditText itemRadioCheckBox;

    @NonNull
    public final AppCompatImageView selectButton;

    @NonNull
    public final NBUIShadowLayout imageViewReferralBenefits;

    public EditTextFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull NBUIFontEditText optionsCell, @NonNull NBUIFontEditText itemRadioCheckBox,
            @NonNull AppCompatImageView selectButton,
            @NonNull NBUIShadowLayout imageViewReferralBenefits) {
        this.rootView = rootView;
        this.optionsCell = optionsCell;
        this.itemRadioCheckBox = itemRadioCheckBox;
        this.selectButton = selectButton;
        this.imageViewReferralBenefits = imageViewReferralBenefits;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns the new root rather than the parent,
        // which is what bind needs. A given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_add_link, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextFormBinding bind(@NonNull View rootView) {
        NBUIFontEditText optionsCell = rootView.findViewById(R.id.options_cell);
        NBUIFontEditText itemRadioCheckBox = rootView.findViewById(R.id.item_radio_check_box);
        AppCompatImageView selectButton = rootView.findViewById(R.id.select_button);
        NBUIShadowLayout imageViewReferralBenefits = rootView.findViewById(R.id.image_view_referral_benefits);
        // All four lookups run before this check, and the single message does not say which id was
        // missing.
        if (optionsCell == null || itemRadioCheckBox == null || selectButton == null || imageViewReferralBenefits == null) {
            throw new NullPointerException("Missing required view in layout_add_link");
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new EditTextFormBinding((ConstraintLayout) rootView, optionsCell, itemRadioCheckBox, selectButton, imageViewReferralBenefits);
    }
}
