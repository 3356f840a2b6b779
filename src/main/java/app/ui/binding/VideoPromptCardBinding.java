package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.renteto.feature.videocreator.promptdetail.VideoPromptSmallCardView;

/**
 * Wraps a FrameLayout that holds a single VideoPromptSmallCardView.
 */
public final class VideoPromptCardBinding implements y5.a_2 {
   @NonNull
   public final FrameLayout rootLayout;
   @NonNull
   public final VideoPromptSmallCardView promptCard;

   public VideoPromptCardBinding(@NonNull FrameLayout rootLayout, @NonNull VideoPromptSmallCardView promptCard) {
      this.rootLayout = rootLayout;
      this.promptCard = promptCard;
   }

   /**
    * Returns the outer frame, not the card, so the frame is what gets attached.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}
