/*
 * Binds an existing ConstraintLayout root to seven of its children by ID and exposes them as typed
 * fields. bind performs all lookups, fails as a whole if any child is missing, and returns a
 * binding whose getRoot is the root passed in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Binding of a single post row (nb_layout_item_post_single): title, image, source icon, name and
 * label, like count, inside contentLayout.
 */
public final class SimpleConstraintBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final NBUIFontTextView postTitle;
   @NonNull
   public final NBImageView postImage;
   @NonNull
   public final NBImageView postSourceIcon;
   @NonNull
   public final NBUIFontTextView postSourceName;
   @NonNull
   public final NBUIFontTextView postSourceLabel;
   @NonNull
   public final NBUIFontTextView postLikeText;
   /**
    * An inner ConstraintLayout bound from content_layout, separate from rootLayout.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   /**
    * Parameters map to fields by position, not name. textView goes to postTitle, imageView to
    * postImage, imageView2 to postSourceIcon, and layout to contentLayout. textView2, textView3
    * and textView4 go to postSourceName, postSourceLabel and postLikeText. The four text
    * parameters share one type, so a reordering compiles but swaps the shown texts.
    */
   public SimpleConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull NBUIFontTextView textView,
         @NonNull NBImageView imageView, @NonNull NBImageView imageView2,
         @NonNull NBUIFontTextView textView2, @NonNull NBUIFontTextView textView3,
         @NonNull NBUIFontTextView textView4, @NonNull ConstraintLayout layout) {
      this.rootLayout = rootView;
      this.postTitle = textView;
      this.postImage = imageView;
      this.postSourceIcon = imageView2;
      this.postSourceName = textView2;
      this.postSourceLabel = textView3;
      this.postLikeText = textView4;
      this.contentLayout = layout;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static SimpleConstraintBinding bind(@NonNull View rootView) {
      // Each lookup may return null, and findViewById can also match rootView itself. All seven
      // lookups run before the combined check.
      NBUIFontTextView postTitle = rootView.findViewById(R.id.post_title);
      NBImageView postImage = rootView.findViewById(R.id.post_image);
      NBImageView postSourceIcon = rootView.findViewById(R.id.post_source_icon);
      NBUIFontTextView postSourceName = rootView.findViewById(R.id.post_source_name);
      NBUIFontTextView postSourceLabel = rootView.findViewById(R.id.post_source_label);
      NBUIFontTextView postLikeText = rootView.findViewById(R.id.post_like_text);
      ConstraintLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (postTitle == null || postImage == null || postSourceIcon == null || postSourceName == null
            || postSourceLabel == null || postLikeText == null || contentLayout == null) {
         // The message names the layout, not the missing ID.
         throw new NullPointerException("Missing required view in nb_layout_item_post_single");
      }
      // The root is cast to ConstraintLayout; a root of another class gives ClassCastException.
      return new SimpleConstraintBinding((ConstraintLayout) rootView, postTitle, postImage, postSourceIcon,
            postSourceName, postSourceLabel, postLikeText, contentLayout);
   }
}
