/*
 * Inflates fragment_short_post_creation with no parent and gathers its views into one binding. It
 * holds a FrameLayout root, avatar and action icons, an input field, title, description and footer
 * texts, four numbered frames, two LinearLayouts, a RecyclerView, an external-link view, a repost
 * view, and a nested CardImageBinding for the poster card. The poster card is found first because
 * its two child views are looked up inside it rather than from the root. getRoot returns the root
 * frame that inflate cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.renteto.R;

import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.ugc.ExternalLinkViewWithoutImage;
import com.renteto.feature.ugc.RepostView;

public final class LayoutRepostBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final AppCompatImageView avatarIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ExternalLinkViewWithoutImage externalLink;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final FrameLayout frameFour;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final NBUIFontTextView descriptionText;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final RepostView repostView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CardImageBinding posterBinding;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final NBUIFontTextView footerText;

    @NonNull
    public final NBUIFontEditText inputText;

    /**
     * The seventeen parameters are in an order unlike the field order, and several share a type:
     * five FrameLayouts, three font text views, two LinearLayouts and two image icons. A
     * positional swap between same-typed arguments compiles and binds the wrong view. posterLayout
     * is stored as posterBinding.
     */
    public LayoutRepostBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView avatarIcon, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView actionIcon, @NonNull CardImageBinding posterLayout, @NonNull ExternalLinkViewWithoutImage externalLink, @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull LinearLayout linearLayout, @NonNull NBUIFontTextView descriptionText, @NonNull FrameLayout frameThree, @NonNull NBUIFontTextView titleText, @NonNull FrameLayout frameFour, @NonNull RepostView repostView, @NonNull RecyclerView recyclerView, @NonNull NBUIFontTextView footerText, @NonNull NBUIFontEditText inputText) {
        this.rootFrame = rootFrame;
        this.avatarIcon = avatarIcon;
        this.contentLayout = contentLayout;
        this.externalLink = externalLink;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.linearLayout = linearLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.repostView = repostView;
        this.recyclerView = recyclerView;
        this.posterBinding = posterLayout;
        this.actionIcon = actionIcon;
        this.footerText = footerText;
        this.inputText = inputText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

    /** Inflates the short post editor (layout fragment_short_post_creation) with its link poster card. */
    @NonNull
    public static LayoutRepostBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached. The cast below requires the layout's root
        // element to be a FrameLayout.
        View root = inflater.inflate(R.layout.fragment_short_post_creation, null, false);
        // poster must be found before CardImageBinding is built, because cover_image and
        // domain_text are searched only within the card. If poster_layout were absent,
        // poster.findViewById would throw NullPointerException.
        MaterialCardView poster = root.findViewById(R.id.poster_layout);
        // Arguments follow the constructor's order, not the field order. The other views are each
        // looked up from the root, and findViewById includes the root itself in its search.
        return new LayoutRepostBinding((FrameLayout) root, root.findViewById(R.id.avatar_icon),
                root.findViewById(R.id.content_layout), root.findViewById(R.id.action_icon),
                new CardImageBinding(poster, poster.findViewById(R.id.cover_image), poster.findViewById(R.id.domain_text)),
                root.findViewById(R.id.external_link), root.findViewById(R.id.frame_one),
                root.findViewById(R.id.frame_two), root.findViewById(R.id.linear_layout),
                root.findViewById(R.id.description_text), root.findViewById(R.id.frame_three),
                root.findViewById(R.id.title_text), root.findViewById(R.id.frame_four),
                root.findViewById(R.id.repost_view), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.footer_text), root.findViewById(R.id.input_text));
    }
}
