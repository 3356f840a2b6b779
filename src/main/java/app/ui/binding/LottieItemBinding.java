package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

import views.ViewFinder;

/**
 * Holds the views of one inflated layout; all fields are final and set once, by the constructor or
 * by bind.
 */
public final class LottieItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final NBUIFontTextView actionText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * Ten positional arguments with repeated types; bind relies on this exact order, so reordering
     * compiles but mixes up views.
     */
    public LottieItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLayout,
            @NonNull LinearLayout bottomLayout, @NonNull NBUIFontTextView actionText,
            @NonNull NBUIFontTextView subtitleText, @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconFour,
            @NonNull LinearLayout rightLayout, @NonNull NBUIFontTextView titleText) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.bottomLayout = bottomLayout;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.rightLayout = rightLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up every required child under rootView and builds the binding; rootView must itself be
     * a LinearLayout or the final cast throws.
     */
    @NonNull
    public static LottieItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id set.
        int id;
        // A child of the wrong type throws ClassCastException at its cast, not the missing-view
        // exception.
        missingId: {
            id = 2131362274;
            LinearLayout actionLayout = (LinearLayout) ViewFinder.findChildById(id, rootView);
            if (actionLayout == null) {
                break missingId;
            }

            id = 2131362289;
            LinearLayout bottomLayout = (LinearLayout) ViewFinder.findChildById(id, rootView);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131362296;
            NBUIFontTextView actionText = (NBUIFontTextView) ViewFinder.findChildById(id, rootView);
            if (actionText == null) {
                break missingId;
            }

            id = 2131362423;
            NBUIFontTextView subtitleText = (NBUIFontTextView) ViewFinder.findChildById(id, rootView);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363215;
            AppCompatImageView iconOne = (AppCompatImageView) ViewFinder.findChildById(id, rootView);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131363219;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewFinder.findChildById(id, rootView);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131363220;
            // Checked for presence only; not stored in the binding.
            AppCompatImageView iconThree = (AppCompatImageView) ViewFinder.findChildById(id, rootView);
            if (iconThree == null) {
                break missingId;
            }

            id = 2131363223;
            AppCompatImageView iconFour = (AppCompatImageView) ViewFinder.findChildById(id, rootView);
            if (iconFour == null) {
                break missingId;
            }

            id = 2131364262;
            // Checked for presence only; not stored in the binding.
            LinearLayout leftLayout = (LinearLayout) ViewFinder.findChildById(id, rootView);
            if (leftLayout == null) {
                break missingId;
            }

            id = 2131365032;
            // Checked for presence only; not stored in the binding.
            LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildById(id, rootView);
            if (lottieView == null) {
                break missingId;
            }

            id = 2131365106;
            LinearLayout rightLayout = (LinearLayout) ViewFinder.findChildById(id, rootView);
            if (rightLayout == null) {
                break missingId;
            }

            id = 2131365107;
            NBUIFontTextView titleText = (NBUIFontTextView) ViewFinder.findChildById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded.
            return new LottieItemBinding((LinearLayout) rootView, actionLayout, bottomLayout,
                    actionText, subtitleText, iconOne, iconTwo, iconFour, rightLayout, titleText);
        }
        // id holds the value of the failing lookup, so the message names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; any missing child ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
