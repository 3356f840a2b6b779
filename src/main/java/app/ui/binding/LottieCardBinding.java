/*
 * Binds a card rooted at a ConstraintLayout that holds a Lottie animation view, an NBImageView and
 * an action icon. inflate creates lottie_card without a parent and passes it to bind. bind finds
 * the three children by ID, fails as a whole if any is absent, and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.R;
import com.renteto.infra.image.NBImageView;

public final class LottieCardBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final LottieAnimationView animationView;
   @NonNull
   public final NBImageView imageView;
   @NonNull
   public final AppCompatImageView actionIcon;

   public LottieCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView animationView,
         @NonNull NBImageView imageView, @NonNull AppCompatImageView actionIcon) {
      this.rootLayout = rootLayout;
      this.animationView = animationView;
      this.imageView = imageView;
      this.actionIcon = actionIcon;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static LottieCardBinding inflate(@NonNull LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.lottie_card, null, false));
   }

   @NonNull
   public static LottieCardBinding bind(@NonNull View rootView) {
      // findViewById matches rootView itself as well as its descendants. All three lookups run
      // before the combined null check, so the exception does not say which ID was missing.
      LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      NBImageView imageView = rootView.findViewById(R.id.image_view);
      AppCompatImageView actionIcon = rootView.findViewById(R.id.action_icon);
      if (animationView == null || imageView == null || actionIcon == null) {
         throw new NullPointerException("Missing required view in lottie_card");
      }
      // The root is cast to ConstraintLayout; a root of another class gives ClassCastException.
      return new LottieCardBinding((ConstraintLayout) rootView, animationView, imageView, actionIcon);
   }
}
