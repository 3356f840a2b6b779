/*
 * Binds a video-player layout rooted at a ConstraintLayout to thirteen child views. These are a
 * Lottie animation, a cover image, a play icon, buttons, loading and buffering views, a media3
 * DefaultTimeBar and three text views. inflate creates video_player with no parent and hands the
 * root to bind. bind looks up every child by ID, throws if any is missing, and passes them to the
 * constructor in field order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class VideoPlayerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final LottieAnimationView animationView;
   @NonNull
   public final AppCompatImageView closeButton;
   @NonNull
   public final NBImageView coverImage;
   @NonNull
   public final ImageView playIcon;
   @NonNull
   public final RelativeLayout controlsLayout;
   @NonNull
   public final ProgressBar loadingProgress;
   @NonNull
   public final AppCompatImageView fullscreenButton;
   @NonNull
   public final FrameLayout bufferLayout;
   /**
    * DefaultTimeBar from androidx.media3.ui, bound from time_bar.
    */
   @NonNull
   public final DefaultTimeBar timeBar;
   @NonNull
   public final LinearLayout bottomLayout;
   @NonNull
   public final NBUIFontTextView titleText;
   @NonNull
   public final NBUIFontTextView durationText;
   @NonNull
   public final NBUIFontTextView positionText;

   /**
    * Parameters are stored in the given order. closeButton and fullscreenButton share
    * AppCompatImageView, and titleText, durationText and positionText share NBUIFontTextView, so
    * swapping them compiles but wires the wrong view.
    */
   public VideoPlayerBinding(@NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView animationView,
         @NonNull AppCompatImageView closeButton, @NonNull NBImageView coverImage, @NonNull ImageView playIcon,
         @NonNull RelativeLayout controlsLayout, @NonNull ProgressBar loadingProgress,
         @NonNull AppCompatImageView fullscreenButton, @NonNull FrameLayout bufferLayout,
         @NonNull DefaultTimeBar timeBar, @NonNull LinearLayout bottomLayout,
         @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView durationText,
         @NonNull NBUIFontTextView positionText) {
      this.rootLayout = rootLayout;
      this.animationView = animationView;
      this.closeButton = closeButton;
      this.coverImage = coverImage;
      this.playIcon = playIcon;
      this.controlsLayout = controlsLayout;
      this.loadingProgress = loadingProgress;
      this.fullscreenButton = fullscreenButton;
      this.bufferLayout = bufferLayout;
      this.timeBar = timeBar;
      this.bottomLayout = bottomLayout;
      this.titleText = titleText;
      this.durationText = durationText;
      this.positionText = positionText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the root has no LayoutParams until a container adds it.
      return bind(inflater.inflate(R.layout.video_player, null, false));
   }

   @NonNull
   public static VideoPlayerBinding bind(@NonNull View rootView) {
      // All thirteen lookups run before the check. findViewById returns the first match in
      // rootView or its descendants, so duplicate IDs in the layout bind whichever comes first.
      LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      AppCompatImageView closeButton = rootView.findViewById(R.id.close_button);
      NBImageView coverImage = rootView.findViewById(R.id.cover_image);
      ImageView playIcon = rootView.findViewById(R.id.play_icon);
      RelativeLayout controlsLayout = rootView.findViewById(R.id.controls_layout);
      ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      AppCompatImageView fullscreenButton = rootView.findViewById(R.id.fullscreen_button);
      FrameLayout bufferLayout = rootView.findViewById(R.id.buffer_layout);
      DefaultTimeBar timeBar = rootView.findViewById(R.id.time_bar);
      LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      NBUIFontTextView titleText = rootView.findViewById(R.id.title_text);
      NBUIFontTextView durationText = rootView.findViewById(R.id.duration_text);
      NBUIFontTextView positionText = rootView.findViewById(R.id.position_text);
      // A single combined check: one missing view is enough to throw, and the message names only
      // the layout, not the ID.
      if (animationView == null || closeButton == null || coverImage == null || playIcon == null
            || controlsLayout == null || loadingProgress == null || fullscreenButton == null
            || bufferLayout == null || timeBar == null || bottomLayout == null || titleText == null
            || durationText == null || positionText == null) {
         throw new NullPointerException("Missing required view in video_player");
      }
      // The root is cast to ConstraintLayout; a root of another class raises ClassCastException.
      return new VideoPlayerBinding((ConstraintLayout) rootView, animationView, closeButton, coverImage,
            playIcon, controlsLayout, loadingProgress, fullscreenButton, bufferLayout, timeBar,
            bottomLayout, titleText, durationText, positionText);
   }
}
