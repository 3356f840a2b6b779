package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.renteto.android.compo.view.textview.ExpandableTextView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.ugc.ExternalLinkViewWithoutImage;
import com.renteto.feature.ugc.RepostView;
import com.renteto.feature.video.ViewPagerWithNumber;

/**
 * Holds a linear root, five child views, a repost view and two nested bindings, one for a bottom
 * bar and one for a video pager.
 */
public final class ExpandableRepostBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ExternalLinkViewWithoutImage linkView;

    @NonNull
    public final NBUIFontTextView commentExpandLayout;

    @NonNull
    public final ExpandableTextView screenContentPlayerHolder;

    @NonNull
    public final NBUIFontTextView reportCopyright;

    @NonNull
    public final NewsCardBottomBarBinding cardTmpl;

    @NonNull
    public final VideoPagerBinding pagerBinding;

    @NonNull
    public final RepostView repostView;

    /**
     * The repost view is the sixth argument, while its field comes last. The newsCard argument is
     * stored as pagerBinding.
     */
    public ExpandableRepostBinding(@NonNull LinearLayout rootView,
            @NonNull ExternalLinkViewWithoutImage linkView, @NonNull NBUIFontTextView commentExpandLayout,
            @NonNull ExpandableTextView screenContentPlayerHolder,
            @NonNull NBUIFontTextView reportCopyright, @NonNull RepostView repostView,
            @NonNull NewsCardBottomBarBinding cardTmpl, @NonNull VideoPagerBinding newsCard) {
        this.rootView = rootView;
        this.linkView = linkView;
        this.commentExpandLayout = commentExpandLayout;
        this.screenContentPlayerHolder = screenContentPlayerHolder;
        this.reportCopyright = reportCopyright;
        this.cardTmpl = cardTmpl;
        this.pagerBinding = newsCard;
        this.repostView = repostView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Checks the required children in a fixed order and builds the nested bindings along the way.
     * If a lookup fails, the exception names the first missing id.
     */
    @NonNull
    public static ExpandableRepostBinding bind(@NonNull View rootView) {
        // Checks every required child and reports the first missing id.
        int id;
        // Every lookup sets id before checking it, so a break leaves id naming the child that
        // failed.
        missingId: {
            id = 2131362898;
            ExternalLinkViewWithoutImage linkView = ViewBindings.findChildViewById(rootView, id);
            if (linkView == null) {
                break missingId;
            }

            // This view is required but not kept. Its absence still stops binding.
            id = 2131363229;
            NBUIFontTextView requiredText = ViewBindings.findChildViewById(rootView, id);
            if (requiredText == null) {
                break missingId;
            }

            id = 2131363637;
            NBUIFontTextView commentExpandLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentExpandLayout == null) {
                break missingId;
            }

            id = 2131364137;
            ExpandableTextView screenContentPlayerHolder = ViewBindings.findChildViewById(rootView, id);
            if (screenContentPlayerHolder == null) {
                break missingId;
            }

            id = 2131364256;
            NBUIFontTextView reportCopyright = ViewBindings.findChildViewById(rootView, id);
            if (reportCopyright == null) {
                break missingId;
            }

            id = 2131364296;
            RepostView repostView = ViewBindings.findChildViewById(rootView, id);
            if (repostView == null) {
                break missingId;
            }

            id = 2131364994;
            View cardTmpl = ViewBindings.findChildViewById(rootView, id);
            if (cardTmpl == null) {
                break missingId;
            }
            // The bottom bar binding is built before the pager lookups. If it throws, that
            // exception reaches the caller instead of the missing-id message.
            NewsCardBottomBarBinding headerBinding = NewsCardBottomBarBinding.bind(cardTmpl);

            id = 2131365133;
            View newsCard = ViewBindings.findChildViewById(rootView, id);
            if (newsCard == null) {
                break missingId;
            }

            // The pager's own children are looked up inside the pager view.
            int pagerId = 2131363969;
            NBUIFontTextView pagerNumber = ViewBindings.findChildViewById(newsCard, pagerId);
            if (pagerNumber != null) {
                pagerId = 2131365116;
                ViewPager2 pager = ViewBindings.findChildViewById(newsCard, pagerId);
                if (pager != null) {
                    // The cast fails if the view with this id is not a ViewPagerWithNumber.
                    VideoPagerBinding pagerBinding = new VideoPagerBinding((ViewPagerWithNumber) newsCard);
                    return new ExpandableRepostBinding((LinearLayout) rootView, linkView,
                            commentExpandLayout, screenContentPlayerHolder, reportCopyright, repostView,
                            headerBinding, pagerBinding);
                }
            }
            // The failing id is turned into a name through the pager view's resources, not the
            // root's.
            String missingPagerId = newsCard.getResources().getResourceName(pagerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingPagerId));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
