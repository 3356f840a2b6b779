/*
 * Holds typed references to twenty-seven views of a collapsing-header screen rooted at a
 * LinearLayout. These include an AppBarLayout with a CollapsingToolbarLayout and Toolbar, top and
 * bottom ConstraintLayout rows, two shadow layouts, icon views and text fields. It has no lookup
 * method of its own: whoever builds it must find every view and pass it to the constructor.
 * getRoot then returns the LinearLayout for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;

public final class CollapsingHeaderBinding2 implements ViewBinding {
   /**
    * The outer LinearLayout returned by getRoot.
    */
   @NonNull
   public final LinearLayout rootLayout;
   @NonNull
   public final AppBarLayout appBarLayout;
   @NonNull
   public final NBUIFontTextView titleText;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final NBUIFontButton actionButton;
   @NonNull
   public final CollapsingToolbarLayout collapsingToolbar;
   @NonNull
   public final NBUIShadowLayout shadowLayout;
   @NonNull
   public final CoordinatorLayout coordinatorLayout;
   @NonNull
   public final ImageView logoImage;
   @NonNull
   public final LinearLayout headerLayout;
   @NonNull
   public final ConstraintLayout topLayout;
   @NonNull
   public final AppCompatImageView backIcon;
   @NonNull
   public final FrameLayout menuFrame;
   @NonNull
   public final AppCompatImageView shareIcon;
   @NonNull
   public final AppCompatImageView searchIcon;
   @NonNull
   public final AppCompatImageView moreIcon;
   @NonNull
   public final FrameLayout badgeFrame;
   @NonNull
   public final AppCompatImageView closeIcon;
   @NonNull
   public final ConstraintLayout bottomLayout;
   @NonNull
   public final NBUIShadowLayout bottomShadowLayout;
   @NonNull
   public final LinearLayout footerLayout;
   @NonNull
   public final ImageView avatarImage;
   /**
    * Typed as the AppCompat Toolbar from androidx.appcompat.widget, which is a different class
    * from android.widget.Toolbar.
    */
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final LinearLayout bottomBarLayout;
   /**
    * firstText, secondText and thirdText share one type and are told apart only by their position
    * in the constructor.
    */
   @NonNull
   public final NBUIFontTextView firstText;
   @NonNull
   public final NBUIFontTextView secondText;
   @NonNull
   public final NBUIFontTextView thirdText;

   /**
    * Arguments are stored in the order given, with no checks. Many parameters share a type: five
    * AppCompatImageView, four NBUIFontTextView, four LinearLayout, three FrameLayout, and two each
    * of ConstraintLayout, ImageView and NBUIShadowLayout. Swapping two of the same type compiles
    * but silently wires the wrong view, so keep call sites in this exact order.
    */
   public CollapsingHeaderBinding2(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBarLayout,
         @NonNull NBUIFontTextView titleText, @NonNull FrameLayout contentFrame,
         @NonNull NBUIFontButton actionButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
         @NonNull NBUIShadowLayout shadowLayout, @NonNull CoordinatorLayout coordinatorLayout,
         @NonNull ImageView logoImage, @NonNull LinearLayout headerLayout,
         @NonNull ConstraintLayout topLayout, @NonNull AppCompatImageView backIcon,
         @NonNull FrameLayout menuFrame, @NonNull AppCompatImageView shareIcon,
         @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView moreIcon,
         @NonNull FrameLayout badgeFrame, @NonNull AppCompatImageView closeIcon,
         @NonNull ConstraintLayout bottomLayout, @NonNull NBUIShadowLayout bottomShadowLayout,
         @NonNull LinearLayout footerLayout, @NonNull ImageView avatarImage,
         @NonNull Toolbar toolbar, @NonNull LinearLayout bottomBarLayout,
         @NonNull NBUIFontTextView firstText, @NonNull NBUIFontTextView secondText,
         @NonNull NBUIFontTextView thirdText) {
      this.rootLayout = rootLayout;
      this.appBarLayout = appBarLayout;
      this.titleText = titleText;
      this.contentFrame = contentFrame;
      this.actionButton = actionButton;
      this.collapsingToolbar = collapsingToolbar;
      this.shadowLayout = shadowLayout;
      this.coordinatorLayout = coordinatorLayout;
      this.logoImage = logoImage;
      this.headerLayout = headerLayout;
      this.topLayout = topLayout;
      this.backIcon = backIcon;
      this.menuFrame = menuFrame;
      this.shareIcon = shareIcon;
      this.searchIcon = searchIcon;
      this.moreIcon = moreIcon;
      this.badgeFrame = badgeFrame;
      this.closeIcon = closeIcon;
      this.bottomLayout = bottomLayout;
      this.bottomShadowLayout = bottomShadowLayout;
      this.footerLayout = footerLayout;
      this.avatarImage = avatarImage;
      this.toolbar = toolbar;
      this.bottomBarLayout = bottomBarLayout;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   /**
    * Returns the outer LinearLayout, not coordinatorLayout or appBarLayout, which are held as
    * separate fields.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}
