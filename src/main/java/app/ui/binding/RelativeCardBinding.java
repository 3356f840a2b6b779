/*
 * Inflates crime_map_module_card, whose root is a FrameLayout, and keeps typed references to seven
 * of its views. inflate looks each id up on the root and passes the results in the same order in
 * which the constructor lists its parameters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class RelativeCardBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView delete;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final ConstraintLayout imageHolder;

    @NonNull
    public final NBUIFontTextView referralHistoryExplanation;

    @NonNull
    public final NBUIFontTextView referrals;

    @NonNull
    public final RelativeLayout sourceHolder;

    /**
     * referralHistoryExplanation and referrals share one type, as do header and sourceHolder, so
     * swapping either pair at a call site still compiles but wires the wrong view.
     */
    public RelativeCardBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView delete, @NonNull RelativeLayout header,
            @NonNull NBImageView image, @NonNull ConstraintLayout imageHolder,
            @NonNull NBUIFontTextView referralHistoryExplanation,
            @NonNull NBUIFontTextView referrals, @NonNull RelativeLayout sourceHolder) {
        this.rootView = rootView;
        this.delete = delete;
        this.header = header;
        this.image = image;
        this.imageHolder = imageHolder;
        this.referralHistoryExplanation = referralHistoryExplanation;
        this.referrals = referrals;
        this.sourceHolder = sourceHolder;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached with no container-generated layout
        // params.
        View root = inflater.inflate(R.layout.crime_map_module_card, null, false);
        // root.findViewById can also match the root itself. The cast throws ClassCastException if
        // the root is not a FrameLayout.
        return new RelativeCardBinding((FrameLayout) root, root.findViewById(R.id.delete),
                root.findViewById(R.id.header), root.findViewById(R.id.image),
                root.findViewById(R.id.image_holder), root.findViewById(R.id.referral_history_explanation),
                root.findViewById(R.id.referrals), root.findViewById(R.id.source_holder));
    }
}
