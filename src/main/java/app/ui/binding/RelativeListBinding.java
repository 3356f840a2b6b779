/*
 * Holds six views of a layout rooted at a RelativeLayout: a plain ImageView, an NBImageView, a
 * ProgressBar, a RecyclerView and an inner RelativeLayout. Only the constructor builds it, and
 * getRoot returns the outer RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.infra.image.NBImageView;

public final class RelativeListBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final NBImageView coverImage;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final RelativeLayout contentLayout;

   /**
    * imageView2 becomes coverImage and layout becomes contentLayout. rootView and layout are both
    * RelativeLayout, so passing them in swapped order compiles but makes getRoot return the inner
    * one.
    */
   public RelativeListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
         @NonNull NBImageView imageView2, @NonNull ProgressBar progressBar,
         @NonNull RecyclerView recyclerView, @NonNull RelativeLayout layout) {
      this.rootLayout = rootView;
      this.imageView = imageView;
      this.coverImage = imageView2;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.contentLayout = layout;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}
