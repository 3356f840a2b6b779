/*
 * Holds typed references to the fifteen views of an article-header layout whose root is a
 * ConstraintLayout, so callers reach each child without their own lookups. The static bind method
 * takes a view that is already inflated. It finds fourteen children by resource ID one after
 * another and hands them, with the root, to the constructor. getRoot returns that same root for
 * attaching. If any child is missing, bind throws a NullPointerException naming the first ID it
 * could not find, and no binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class ArticleHeaderBinding implements ViewBinding {
   /**
    * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
    */
   @NonNull
   public final ConstraintLayout rootLayout;
   /**
    * firstIcon, secondIcon and thirdIcon are bound from emoji_icon1, emoji_icon2 and emoji_icon3
    * respectively.
    */
   @NonNull
   public final AppCompatImageView firstIcon;
   @NonNull
   public final AppCompatImageView secondIcon;
   @NonNull
   public final AppCompatImageView thirdIcon;
   /**
    * Bound from cover_image_2.
    */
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
   /**
    * contentFrame is bound from more_container and contentLayout from meta_layout, so when editing
    * the layout XML, match fields by ID rather than by name.
    */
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

   @NonNull
   public static ArticleHeaderBinding bind(@NonNull View rootView) {
      // id is reassigned just before each lookup. When a lookup returns null, id still holds the
      // ID that failed, and the shared throw at the end reads it.
      int id = R.id.emoji_icon1;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself. If a view with this ID exists but is of another class, the cast raises
      // ClassCastException here instead of the missing-view error.
      AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.emoji_icon1);
      // The nested checks stop at the first missing view, and later views are not searched. For
      // example, if emoji_icon1 and emoji_icon2 are found but emoji_icon3 is not, control falls
      // out of the third if with id equal to R.id.emoji_icon3 and reaches the throw.
      if (firstIcon != null) {
         id = R.id.emoji_icon2;
         AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.emoji_icon2);
         if (secondIcon != null) {
            id = R.id.emoji_icon3;
            AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.emoji_icon3);
            if (thirdIcon != null) {
               id = R.id.cover_image_2;
               NBImageView coverImage = (NBImageView) ViewBindings.findChildViewById(rootView, R.id.cover_image_2);
               if (coverImage != null) {
                  id = R.id.title_text_3;
                  NBUIFontTextView titleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.title_text_3);
                  if (titleText != null) {
                     id = R.id.subtitle_text_2;
                     NBUIFontTextView subtitleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_2);
                     if (subtitleText != null) {
                        id = R.id.compose_view_5;
                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.compose_view_5);
                        if (composeView != null) {
                           id = R.id.badge_image;
                           NBImageView badgeImage = (NBImageView) ViewBindings.findChildViewById(rootView, R.id.badge_image);
                           if (badgeImage != null) {
                              id = R.id.description_text_2;
                              NBUIFontTextView descriptionText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.description_text_2);
                              if (descriptionText != null) {
                                 id = R.id.footer_text;
                                 NBUIFontTextView footerText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.footer_text);
                                 if (footerText != null) {
                                    // This lookup uses a literal integer ID instead of an R
                                    // constant. It is still stored in id first, so a failure is
                                    // reported through getResourceName like the others.
                                    id = 2131364968;
                                    NBUIFontTextView actionText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364968);
                                    if (actionText != null) {
                                       id = R.id.status_text_2;
                                       NBUIFontTextView statusText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.status_text_2);
                                       if (statusText != null) {
                                          id = R.id.more_container;
                                          FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.more_container);
                                          if (contentFrame != null) {
                                             id = R.id.meta_layout;
                                             LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.meta_layout);
                                             if (contentLayout != null) {
                                                // Reached only when all fourteen lookups succeeded.
                                                // The root is cast to ConstraintLayout, so a root of
                                                // another class fails here with ClassCastException.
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

      // getResourceName returns the package:type/entry form; for a missing footer_text the message
      // ends with :id/footer_text. It throws Resources.NotFoundException if id is not a known
      // resource, and that exception would surface instead of this one.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
   }
}
