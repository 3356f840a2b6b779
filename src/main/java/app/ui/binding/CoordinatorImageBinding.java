/*
 * Holds references to ten views of a layout rooted at a CoordinatorLayout. These are three
 * NBImageView images, a LinearLayout, three text views, an action icon and a ProgressBar. It has
 * no lookup method: callers build it with the constructor, and getRoot returns the
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class CoordinatorImageBinding implements ViewBinding {
   @NonNull
   public final CoordinatorLayout rootLayout;
   @NonNull
   public final NBImageView imageView;
   @NonNull
   public final NBImageView avatarImage;
   @NonNull
   public final NBImageView backgroundImage;
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final NBUIFontTextView titleText;
   @NonNull
   public final NBUIFontTextView subtitleText;
   @NonNull
   public final NBUIFontTextView descriptionText;
   @NonNull
   public final AppCompatImageView actionIcon;
   @NonNull
   public final ProgressBar progressBar;

   /**
    * Parameter names are generic and map to fields by position. imageView2 becomes avatarImage,
    * imageView3 becomes backgroundImage and layout becomes contentLayout. textView, textView2 and
    * textView3 become titleText, subtitleText and descriptionText, and imageView4 becomes
    * actionIcon. The three NBImageView and three text parameters share types, so an ordering
    * mistake still compiles.
    */
   public CoordinatorImageBinding(@NonNull CoordinatorLayout rootView, @NonNull NBImageView imageView,
         @NonNull NBImageView imageView2, @NonNull NBImageView imageView3,
         @NonNull LinearLayout layout, @NonNull NBUIFontTextView textView,
         @NonNull NBUIFontTextView textView2, @NonNull NBUIFontTextView textView3,
         @NonNull AppCompatImageView imageView4, @NonNull ProgressBar progressBar) {
      this.rootLayout = rootView;
      this.imageView = imageView;
      this.avatarImage = imageView2;
      this.backgroundImage = imageView3;
      this.contentLayout = layout;
      this.titleText = textView;
      this.subtitleText = textView2;
      this.descriptionText = textView3;
      this.actionIcon = imageView4;
      this.progressBar = progressBar;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}
