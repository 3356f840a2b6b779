/*
 * Binds the children of an inflated row with a LinearLayout root: action, bottom and right
 * layouts, title, subtitle and action texts, and icons. bind searches the root's descendants for
 * twelve ids in a fixed order and throws a NullPointerException naming the first one absent.
 * Otherwise it builds the binding from the found views. Fields are set once in the constructor,
 * and getRoot returns the root so the binding fits wherever a ViewBinding is expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBindings;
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

    /**
     * Bound from the view with id meta_text_three.
     */
    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * The order is root, action layout, bottom layout, action text, subtitle, icon one, icon two,
     * icon four, right layout, title. Several neighbours share a type, so a swap compiles yet
     * binds the wrong view.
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
     * Requires an inflated tree with a LinearLayout root. Lookups use
     * ViewBindings.findChildViewById, which checks the root's children and their subtrees but
     * never the root, so the root's own id cannot satisfy a lookup.
     */
    @NonNull
    public static LottieItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id set.
        int id;
        // A break jumps past the return at the end of the block straight to the throw, with id
        // left at the lookup that failed.
        missingId: {
            // For example, if action_layout and bottom_layout are found but action_text is not, id
            // is R.id.action_text when the block exits and the message names it; the nine later
            // lookups never run.
            id = R.id.action_layout;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.action_text;
            NBUIFontTextView actionText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            NBUIFontTextView subtitleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.icon_one;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.icon_two;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.icon_three;
            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.icon_four;
            AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = R.id.left_layout;
            LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.right_layout;
            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // Assigned to titleText even though the id names a meta text.
            id = R.id.meta_text_three;
            NBUIFontTextView titleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the cast throws ClassCastException unless
            // the root is a LinearLayout.
            return new LottieItemBinding((LinearLayout) rootView, actionLayout, bottomLayout,
                    actionText, subtitleText, iconOne, iconTwo, iconFour, rightLayout, titleText);
        }
        // getResourceName maps the integer id to its full name, package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
