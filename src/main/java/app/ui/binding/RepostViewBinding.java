package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.ugc.RepostView;
import com.renteto.infra.image.NBImageView;

/**
 * The root is the RepostView itself, so the binding's root and its custom view are the same
 * object.
 */
public final class RepostViewBinding implements ViewBinding {
   @NonNull
   public final RepostView repostView;
   @NonNull
   public final NBUIFontTextView nameText;
   @NonNull
   public final NBImageView avatarImage;
   @NonNull
   public final NBImageView mediaImage;
   @NonNull
   public final NBUIFontTextView contentText;

   public RepostViewBinding(@NonNull RepostView repostView, @NonNull NBUIFontTextView nameText,
         @NonNull NBImageView avatarImage, @NonNull NBImageView mediaImage,
         @NonNull NBUIFontTextView contentText) {
      this.repostView = repostView;
      this.nameText = nameText;
      this.avatarImage = avatarImage;
      this.mediaImage = mediaImage;
      this.contentText = contentText;
   }

   /**
    * Returns the RepostView, which lets callers treat this binding like any other through its
    * getRoot contract.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.repostView;
   }
}
