package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.VastElement;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Binding for the article header; the static bind method is the only shown way here to build one
 * from an inflated view.
 */
public final class ArticleHeaderBinding implements y5.a_2 {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final AppCompatImageView firstIcon;
   @NonNull
   public final AppCompatImageView secondIcon;
   @NonNull
   public final AppCompatImageView thirdIcon;
   @NonNull
   public final NBImageView coverImage;
   @NonNull
   public final NBUIFontTextView titleText;
   @NonNull
   public final NBUIFontTextView subtitleText;
   @NonNull
   public final ComposeView composeView;
   @NonNull
   public final NBImageView badgeImage;
   @NonNull
   public final NBUIFontTextView descriptionText;
   @NonNull
   public final NBUIFontTextView footerText;
   @NonNull
   public final NBUIFontTextView actionText;
   @NonNull
   public final NBUIFontTextView statusText;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final LinearLayout contentLayout;

   public ArticleHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView firstIcon,
         @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
         @NonNull NBImageView coverImage, @NonNull NBUIFontTextView titleText,
         @NonNull NBUIFontTextView subtitleText, @NonNull ComposeView composeView,
         @NonNull NBImageView badgeImage, @NonNull NBUIFontTextView descriptionText,
         @NonNull NBUIFontTextView footerText, @NonNull NBUIFontTextView actionText,
         @NonNull NBUIFontTextView statusText, @NonNull FrameLayout contentFrame,
         @NonNull LinearLayout contentLayout) {
      this.rootLayout = rootLayout;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
      this.coverImage = coverImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.composeView = composeView;
      this.badgeImage = badgeImage;
      this.descriptionText = descriptionText;
      this.footerText = footerText;
      this.actionText = actionText;
      this.statusText = statusText;
      this.contentFrame = contentFrame;
      this.contentLayout = contentLayout;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }

   /**
    * Looks up every child by resource id under rootView. Each view is required, so the first
    * missing one stops the search and ends in an exception.
    */
   @NonNull
   public static ArticleHeaderBinding bind(@NonNull View rootView) {
      // id always holds the id most recently looked up, so when a lookup returns null the
      // exception can name exactly that view.
      int id = 2131362778;
      // The lookups run in a fixed order and each id assignment must stay directly before its
      // lookup; moving one would make the error report the wrong view.
      AppCompatImageView firstIcon = (AppCompatImageView) VastElement.findViewInTree(2131362778, rootView);
      if (firstIcon != null) {
         id = 2131362779;
         AppCompatImageView secondIcon = (AppCompatImageView) VastElement.findViewInTree(2131362779, rootView);
         if (secondIcon != null) {
            id = 2131362780;
            AppCompatImageView thirdIcon = (AppCompatImageView) VastElement.findViewInTree(2131362780, rootView);
            if (thirdIcon != null) {
               id = 2131363725;
               NBImageView coverImage = (NBImageView) VastElement.findViewInTree(2131363725, rootView);
               if (coverImage != null) {
                  id = 2131363727;
                  NBUIFontTextView titleText = (NBUIFontTextView) VastElement.findViewInTree(2131363727, rootView);
                  if (titleText != null) {
                     id = 2131363730;
                     NBUIFontTextView subtitleText = (NBUIFontTextView) VastElement.findViewInTree(2131363730, rootView);
                     if (subtitleText != null) {
                        id = 2131364485;
                        ComposeView composeView = (ComposeView) VastElement.findViewInTree(2131364485, rootView);
                        if (composeView != null) {
                           id = 2131364486;
                           NBImageView badgeImage = (NBImageView) VastElement.findViewInTree(2131364486, rootView);
                           if (badgeImage != null) {
                              id = 2131364487;
                              NBUIFontTextView descriptionText = (NBUIFontTextView) VastElement.findViewInTree(2131364487, rootView);
                              if (descriptionText != null) {
                                 id = 2131364965;
                                 NBUIFontTextView footerText = (NBUIFontTextView) VastElement.findViewInTree(2131364965, rootView);
                                 if (footerText != null) {
                                    id = 2131364968;
                                    NBUIFontTextView actionText = (NBUIFontTextView) VastElement.findViewInTree(2131364968, rootView);
                                    if (actionText != null) {
                                       id = 2131364979;
                                       NBUIFontTextView statusText = (NBUIFontTextView) VastElement.findViewInTree(2131364979, rootView);
                                       if (statusText != null) {
                                          id = 2131365072;
                                          FrameLayout contentFrame = (FrameLayout) VastElement.findViewInTree(2131365072, rootView);
                                          if (contentFrame != null) {
                                             id = 2131365077;
                                             LinearLayout contentLayout = (LinearLayout) VastElement.findViewInTree(2131365077, rootView);
                                             if (contentLayout != null) {
                                                // Reached only when all fourteen children were
                                                // found. The cast assumes the layout root is a
                                                // ConstraintLayout and throws ClassCastException
                                                // otherwise.
                                                return new ArticleHeaderBinding((ConstraintLayout) rootView,
                                                      firstIcon,
                                                      secondIcon,
                                                      thirdIcon,
                                                      coverImage,
                                                      titleText,
                                                      subtitleText,
                                                      composeView,
                                                      badgeImage,
                                                      descriptionText,
                                                      footerText,
                                                      actionText,
                                                      statusText,
                                                      contentFrame,
                                                      contentLayout);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup returned null. getResourceName turns the saved id into its
      // resource name for the message, and throws Resources.NotFoundException if the id is not
      // defined in these resources.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
