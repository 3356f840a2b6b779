package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root is itself a FrameLayout, with one nested frame and one icon.
 */
public final class ImageFrameBinding2 implements ViewBinding {
   @NonNull
   public final FrameLayout rootLayout;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final AppCompatImageView iconImage;

   public ImageFrameBinding2(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentFrame,
         @NonNull AppCompatImageView iconImage) {
      this.rootLayout = rootLayout;
      this.contentFrame = contentFrame;
      this.iconImage = iconImage;
   }

   /**
    * Hands back the outer frame, not contentFrame; adding children to the wrong one changes where
    * they are laid out.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}
