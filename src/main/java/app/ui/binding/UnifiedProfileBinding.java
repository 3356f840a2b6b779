package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.annotation.NonNull;

import com.renteto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the profile screen's tree: the guest header, the collapsing app bar with the profile's own
 * bar (self) and the other-profile bar, the settings and invite buttons with their red dots, and
 * the follow or subscribe button.
 */
public final class UnifiedProfileBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final FrameLayout ivSettings;

    @NonNull
    public final View bottomShadowLayout;

    @NonNull
    public final FrameLayout menuFrame;

    @NonNull
    public final View shadowLayout;

    @NonNull
    public final LinearLayout bottomBarLayout;

    @NonNull
    public final ImageView footerLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView moreIcon;

    public UnifiedProfileBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout headerLayout,
            @NonNull ImageView logoImage,
            @NonNull TextView actionButton,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull Toolbar toolbar,
            @NonNull FrameLayout contentFrame,
            @NonNull TextView titleText,
            @NonNull LinearLayout bottomLayout,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull ImageView backIcon,
            @NonNull ImageView closeIcon,
            @NonNull ImageView searchIcon,
            @NonNull ImageView shareIcon,
            @NonNull FrameLayout ivSettings,
            @NonNull View bottomShadowLayout,
            @NonNull FrameLayout menuFrame,
            @NonNull View shadowLayout,
            @NonNull LinearLayout bottomBarLayout,
            @NonNull ImageView footerLayout,
            @NonNull ImageView avatarImage,
            @NonNull ImageView moreIcon) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.topLayout = topLayout;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.searchIcon = searchIcon;
        this.shareIcon = shareIcon;
        this.ivSettings = ivSettings;
        this.bottomShadowLayout = bottomShadowLayout;
        this.menuFrame = menuFrame;
        this.shadowLayout = shadowLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.moreIcon = moreIcon;
    }

    @NonNull
    public static UnifiedProfileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.unified_profile, null, false);
        int id;
        missingId: {
            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(root, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(root, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(root, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(root, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(root, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(root, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(root, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(root, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(root, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(root, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(root, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(root, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            FrameLayout ivSettings = ViewBindings.findChildViewById(root, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.bottom_shadow_layout;
            View bottomShadowLayout = ViewBindings.findChildViewById(root, id);
            if (bottomShadowLayout == null) {
                break missingId;
            }

            id = R.id.menu_frame;
            FrameLayout menuFrame = ViewBindings.findChildViewById(root, id);
            if (menuFrame == null) {
                break missingId;
            }

            id = R.id.shadow_layout;
            View shadowLayout = ViewBindings.findChildViewById(root, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.bottom_bar_layout;
            LinearLayout bottomBarLayout = ViewBindings.findChildViewById(root, id);
            if (bottomBarLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            ImageView footerLayout = ViewBindings.findChildViewById(root, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.more_icon;
            ImageView moreIcon = ViewBindings.findChildViewById(root, id);
            if (moreIcon == null) {
                break missingId;
            }

            return new UnifiedProfileBinding((FrameLayout) root, topLayout, headerLayout, logoImage, actionButton, coordinatorLayout, appBarLayout, collapsingToolbar, toolbar, contentFrame, titleText, bottomLayout, firstText, secondText, thirdText, backIcon, closeIcon, searchIcon, shareIcon, ivSettings, bottomShadowLayout, menuFrame, shadowLayout, bottomBarLayout, footerLayout, avatarImage, moreIcon);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
