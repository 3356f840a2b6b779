/*
 * Binds the children of an already-inflated item view, whose root must be a LinearLayout, to typed
 * final fields so callers reach them without repeated lookups. bind builds the binding: it
 * searches the root's descendants for each required id in a fixed order, stops at the first one
 * that is absent and throws a NullPointerException naming that id. Otherwise it passes the found
 * views to the constructor. getRoot hands back the root, so the binding can be used wherever a
 * ViewBinding is expected. Every field is assigned once in the constructor and never changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBindings;
public final class EllipsisItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NBUIFontTextView authorText;

    /**
     * Bound from the view with id badge_icon_2.
     */
    @NonNull
    public final AppCompatImageView badgeIcon;

    /**
     * Bound from the view with id emoji_icon1, not from an id named after this field.
     */
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Bound from the view with id cover_image_3.
     */
    @NonNull
    public final NBImageView coverImage;

    /**
     * Bound from the view with id more_container.
     */
    @NonNull
    public final FrameLayout coverLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final NBUIFontTextView durationText;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final NBUIFontTextView likeText;

    /**
     * Bound from the view with id emoji_icon3.
     */
    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final LinearLayout metaLayout;

    /**
     * Bound from the view with id emoji_icon2.
     */
    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * Bound from the view with id footer_text.
     */
    @NonNull
    public final NBUIFontTextView shareText;

    @NonNull
    public final NBUIFontTextView statusText;

    @NonNull
    public final EllipsisIconTextView summaryText;

    /**
     * Bound from the view with id status_text_2, a different view from statusText.
     */
    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * Arguments are positional and ordered differently from the fields. Neighbours often share a
     * type (six AppCompatImageView, six NBUIFontTextView), so swapping two still compiles but
     * binds the wrong views; bind passes them in exactly this order.
     */
    public EllipsisItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatImageView moreIcon, @NonNull AppCompatImageView menuIcon,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatImageView badgeIcon, @NonNull NBImageView coverImage,
            @NonNull EllipsisIconTextView summaryText, @NonNull View divider,
            @NonNull NBUIFontTextView authorText, @NonNull NBUIFontTextView durationText,
            @NonNull NBUIFontTextView likeText, @NonNull NBUIFontTextView shareText,
            @NonNull NBUIFontTextView statusText, @NonNull NBUIFontTextView titleText,
            @NonNull FrameLayout coverLayout, @NonNull LinearLayout metaLayout) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.badgeIcon = badgeIcon;
        this.closeIcon = closeIcon;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;
        this.divider = divider;
        this.durationText = durationText;
        this.leftIcon = leftIcon;
        this.likeText = likeText;
        this.menuIcon = menuIcon;
        this.metaLayout = metaLayout;
        this.moreIcon = moreIcon;
        this.rightIcon = rightIcon;
        this.shareText = shareText;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }

    /**
     * Returns the same view that bind received, typed as a LinearLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be an inflated tree whose root is a LinearLayout and whose descendants
     * carry every id looked up below. Lookups go through ViewBindings.findChildViewById, which
     * searches only the root's children and their subtrees, never the root itself.
     */
    @NonNull
    public static EllipsisItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id set.
        int id;
        // break leaves the labelled block and skips the return inside it, so the code after the
        // block runs only when a lookup failed; id still holds the id of that lookup.
        missingId: {
            // Order matters for the error. If every view is present except emoji_icon2 and
            // extra_icon, the walk stops at emoji_icon2 and reports that id, because the later
            // lookups never run.
            id = R.id.right_barrier;
            Barrier rightBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (rightBarrier == null) {
                break missingId;
            }

            id = R.id.emoji_icon1;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.emoji_icon2;
            AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.emoji_icon3;
            AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.extra_icon;
            AppCompatImageView extraIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingId;
            }

            id = R.id.left_icon;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.badge_icon_2;
            AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.cover_image_3;
            NBImageView coverImage = (NBImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.summary_text;
            EllipsisIconTextView summaryText = (EllipsisIconTextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.review_text;
            NBUIFontTextView reviewText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (reviewText == null) {
                break missingId;
            }

            id = R.id.subtitle_text_3;
            NBUIFontTextView subtitleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.author_text;
            NBUIFontTextView authorText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            NBUIFontTextView durationText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.like_text;
            NBUIFontTextView likeText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            NBUIFontTextView shareText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = 2131364968;
            NBUIFontTextView statusText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.status_text_2;
            NBUIFontTextView titleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.more_container;
            FrameLayout coverLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.meta_layout;
            LinearLayout metaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (metaLayout == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new EllipsisItemBinding((LinearLayout) rootView, closeIcon, moreIcon, menuIcon,
                    leftIcon, rightIcon, badgeIcon, coverImage, summaryText, divider, authorText,
                    durationText, likeText, shareText, statusText, titleText, coverLayout,
                    metaLayout);
        }
        // getResourceName turns the integer id into its full resource name, of the form
        // package:id/entry, so the message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
