/*
 * Binds a FrameLayout root that holds a nested FrameLayout and an icon image. inflate creates the
 * view with no parent and delegates to bind, which finds both children and rejects the layout if
 * either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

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

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static ImageFrameBinding2 inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root carries no parent LayoutParams until it is added
      // somewhere.
      return bind(inflater.inflate(R.layout.fragment_video_map, null, false));
   }

   @NonNull
   public static ImageFrameBinding2 bind(@NonNull View rootView) {
      // Both lookups run before the single check, so the error message does not say whether
      // frameLayout or icon_image was missing.
      FrameLayout contentFrame = rootView.findViewById(R.id.frameLayout);
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (contentFrame == null || iconImage == null) {
         throw new NullPointerException("Missing required view in fragment_video_map");
      }
      // ClassCastException if the root is not a FrameLayout.
      return new ImageFrameBinding2((FrameLayout) rootView, contentFrame, iconImage);
   }
}
