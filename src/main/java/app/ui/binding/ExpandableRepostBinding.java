/*
 * Binds an already inflated repost item whose root is a LinearLayout, collecting six direct views
 * and two nested bindings for the emoji bar and the image pager. bind looks the ids up one by one
 * inside a labeled block. The first missing id breaks out with that id kept, and the code after
 * the block turns it into the exception message. The pager's two children are checked separately
 * against the pager view itself, and the constructor receives its views in an order that differs
 * from the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.ExpandableTextView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.ugc.ExternalLinkViewWithoutImage;
import com.renteto.feature.ugc.RepostView;
import com.renteto.feature.video.ViewPagerWithNumber;

public final class ExpandableRepostBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ExternalLinkViewWithoutImage linkView;

    @NonNull
    public final NBUIFontTextView locationTv;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final ExpandableTextView postSection;

    @NonNull
    public final NBUIFontTextView relatedTopic;

    @NonNull
    public final NewsCardBottomBarBinding emojiBar;

    @NonNull
    public final VideoPagerBinding imagesViewpager;

    @NonNull
    public final RepostView repostView;

    /**
     * The repost view is the seventh argument, while its field comes last.
     */
    public ExpandableRepostBinding(@NonNull LinearLayout rootView,
            @NonNull ExternalLinkViewWithoutImage linkView, @NonNull NBUIFontTextView locationTv,
            @NonNull NBUIFontTextView titleText, @NonNull ExpandableTextView postSection,
            @NonNull NBUIFontTextView relatedTopic, @NonNull RepostView repostView,
            @NonNull NewsCardBottomBarBinding emojiBar, @NonNull VideoPagerBinding imagesViewpager) {
        this.rootView = rootView;
        this.linkView = linkView;
        this.locationTv = locationTv;
        this.titleText = titleText;
        this.postSection = postSection;
        this.relatedTopic = relatedTopic;
        this.emojiBar = emojiBar;
        this.imagesViewpager = imagesViewpager;
        this.repostView = repostView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableRepostBinding bind(@NonNull View rootView) {
        // Checks every required child and reports the first missing id.
        int id;
        // Any break from this block lands on the throw below it, with id holding the id that was
        // not found; only a full run reaches the return inside.
        missingId: {
            id = R.id.link_view;
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, so a root carrying one of these ids does not satisfy the lookup.
            ExternalLinkViewWithoutImage linkView = ViewBindings.findChildViewById(rootView, id);
            if (linkView == null) {
                break missingId;
            }

            id = R.id.required_text;
            NBUIFontTextView locationTv = ViewBindings.findChildViewById(rootView, id);
            if (locationTv == null) {
                break missingId;
            }

            id = R.id.comment_expand_layout;
            NBUIFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.screen_content_player_holder;
            ExpandableTextView postSection = ViewBindings.findChildViewById(rootView, id);
            if (postSection == null) {
                break missingId;
            }

            id = R.id.report_copyright;
            NBUIFontTextView relatedTopic = ViewBindings.findChildViewById(rootView, id);
            if (relatedTopic == null) {
                break missingId;
            }

            id = R.id.repost_view;
            RepostView repostView = ViewBindings.findChildViewById(rootView, id);
            if (repostView == null) {
                break missingId;
            }

            id = R.id.card_tmpl;
            // Looked up as a plain View because it is handed to NewsCardBottomBarBinding.bind
            // rather than stored directly.
            View emojiBar = ViewBindings.findChildViewById(rootView, id);
            if (emojiBar == null) {
                break missingId;
            }
            // This nested bind runs before news_card is checked, so it is called even when a later
            // required view is missing.
            NewsCardBottomBarBinding emojiBarBinding = NewsCardBottomBarBinding.bind(emojiBar);

            id = R.id.news_card;
            View imagesViewpager = ViewBindings.findChildViewById(rootView, id);
            if (imagesViewpager == null) {
                break missingId;
            }

            // The pager's own children are looked up inside the pager view.
            int pagerId = R.id.tv_number;
            // pagerId starts at tv_number, so if the number view is absent the message below names
            // tv_number. If that view is found but view_pager is not, pagerId has moved on and the
            // message names view_pager.
            NBUIFontTextView pagerNumber = ViewBindings.findChildViewById(imagesViewpager, pagerId);
            if (pagerNumber != null) {
                pagerId = R.id.view_pager;
                ViewPager2 pager = ViewBindings.findChildViewById(imagesViewpager, pagerId);
                if (pager != null) {
                    // The two pager children are only checked for presence. The pager binding is
                    // built from the pager view itself, cast to ViewPagerWithNumber, which throws
                    // ClassCastException for any other type.
                    VideoPagerBinding pagerBinding = new VideoPagerBinding((ViewPagerWithNumber) imagesViewpager);
                    return new ExpandableRepostBinding((LinearLayout) rootView, linkView,
                            locationTv, titleText, postSection, relatedTopic, repostView,
                            emojiBarBinding, pagerBinding);
                }
            }
            // A missing pager child ends here and never reaches the outer throw, because this
            // throw or the return above always leaves the block first.
            String missingPagerId = imagesViewpager.getResources().getResourceName(pagerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingPagerId));
        }
        // For example, if repost_view is absent, id still holds R.id.repost_view and the message
        // ends with its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
