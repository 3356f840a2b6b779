/*
 * Pairs a FrameLayout root with the VideoPromptSmallCardView it holds. It is built only through
 * the constructor, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.videocreator.promptdetail.VideoPromptSmallCardView;

public final class VideoPromptCardBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootLayout;
   @NonNull
   public final VideoPromptSmallCardView promptCard;

   /**
    * Both references are stored as given, with no lookup or null check.
    */
   public VideoPromptCardBinding(@NonNull FrameLayout rootLayout, @NonNull VideoPromptSmallCardView promptCard) {
      this.rootLayout = rootLayout;
      this.promptCard = promptCard;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}
