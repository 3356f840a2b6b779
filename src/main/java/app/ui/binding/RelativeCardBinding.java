package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds a frame root and seven children, among them two relative layouts and two text views of the
 * same type.
 */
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
     * The order of same-typed arguments matters: header before sourceHolder, and
     * referralHistoryExplanation before referrals. A swap compiles silently.
     */
    public RelativeCardBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView delete, @NonNull RelativeLayout header,
            @NonNull NBImageView image, @NonNull ConstraintLayout imageHolder,
            @NonNull NBUIFontTextView referralHistoryExplanation,
            @NonNull NBUIFontTextView referrals, @NonNull RelativeLayout sourceHolder) {
        // Each reference is stored as given.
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
}
