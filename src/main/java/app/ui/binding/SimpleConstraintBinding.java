package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Keeps only the root and the layout passed last.
 */
public final class SimpleConstraintBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final ConstraintLayout contentLayout;

   /**
    * Six text and image views are accepted but never stored, so callers cannot reach them through
    * this binding.
    */
   public SimpleConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull NBUIFontTextView textView,
         @NonNull NBImageView imageView, @NonNull NBImageView imageView2,
         @NonNull NBUIFontTextView textView2, @NonNull NBUIFontTextView textView3,
         @NonNull NBUIFontTextView textView4, @NonNull ConstraintLayout layout) {
      this.rootLayout = rootView;
      this.contentLayout = layout;
   }

   /**
    * Returns the root passed first, not contentLayout.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}
