package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding for a RelativeLayout root holding a ViewPager2, an animation view, three icons and two
 * texts.
 */
public final class PagerBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final LottieAnimationView animationView;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final AppCompatImageView firstIcon;
   @NonNull
   public final AppCompatImageView secondIcon;
   @NonNull
   public final AppCompatImageView thirdIcon;
   @NonNull
   public final NBUIFontTextView titleText;
   @NonNull
   public final View dividerView;
   @NonNull
   public final NBUIFontTextView subtitleText;
   @NonNull
   public final ViewPager2 viewPager;

   /**
    * dividerView is kept as a plain View, so only base View methods are available on it without a
    * cast.
    */
   public PagerBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animationView,
         @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView firstIcon,
         @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
         @NonNull NBUIFontTextView titleText, @NonNull View dividerView,
         @NonNull NBUIFontTextView subtitleText, @NonNull ViewPager2 viewPager) {
      this.rootLayout = rootView;
      this.animationView = animationView;
      this.contentFrame = contentFrame;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
      this.titleText = titleText;
      this.dividerView = dividerView;
      this.subtitleText = subtitleText;
      this.viewPager = viewPager;
   }

   /**
    * Returns the RelativeLayout root, which contains the pager and the other views.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}
