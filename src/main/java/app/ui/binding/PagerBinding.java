/*
 * Holds ten views of a RelativeLayout-rooted page and builds them from a fresh inflation or from
 * an existing view. inflate inflates the pager layout against an optional parent, attaches it when
 * asked, and hands the root to bind. bind looks up nine children by ID, rejects the layout if any
 * is missing, and passes them to the constructor in field order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding of the short-video stream page (layout pager): the video pager, the swipe guide and its
 * animation, the back, camera and drama-explore buttons and two hint texts.
 */
public final class PagerBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   /**
    * swipeAnimView is the Lottie view, bound from swipe_anim_view; swipeAnimLayout is a separate
    * FrameLayout, bound from swipe_anim_layout.
    */
   @NonNull
   public final LottieAnimationView swipeAnimView;
   @NonNull
   public final FrameLayout swipeAnimLayout;
   @NonNull
   public final AppCompatImageView btnBack;
   @NonNull
   public final AppCompatImageView btnCamera;
   @NonNull
   public final AppCompatImageView btnDramaExplore;
   @NonNull
   public final NBUIFontTextView tvDramaHint;
   @NonNull
   public final View topSpace;
   @NonNull
   public final NBUIFontTextView tvGuideTip;
   /**
    * ViewPager2 from androidx.viewpager2, bound from view_pager.
    */
   @NonNull
   public final ViewPager2 viewPager;

   /**
    * topSpace is kept as a plain View, so only base View methods are available on it without a
    * cast.
    */
   public PagerBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView swipeAnimView,
         @NonNull FrameLayout swipeAnimLayout, @NonNull AppCompatImageView btnBack,
         @NonNull AppCompatImageView btnCamera, @NonNull AppCompatImageView btnDramaExplore,
         @NonNull NBUIFontTextView tvDramaHint, @NonNull View topSpace,
         @NonNull NBUIFontTextView tvGuideTip, @NonNull ViewPager2 viewPager) {
      this.rootLayout = rootView;
      this.swipeAnimView = swipeAnimView;
      this.swipeAnimLayout = swipeAnimLayout;
      this.btnBack = btnBack;
      this.btnCamera = btnCamera;
      this.btnDramaExplore = btnDramaExplore;
      this.tvDramaHint = tvDramaHint;
      this.topSpace = topSpace;
      this.tvGuideTip = tvGuideTip;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // parent is used for LayoutParams, and attachToParent true requires a non-null parent
      // because addView is called on it. Attaching happens before bind, so if bind throws, the
      // view is already in parent.
      View root = inflater.inflate(R.layout.pager, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PagerBinding bind(@NonNull View rootView) {
      // All nine lookups finish before any check. findViewById can also match rootView itself.
      LottieAnimationView swipeAnimView = rootView.findViewById(R.id.swipe_anim_view);
      FrameLayout swipeAnimLayout = rootView.findViewById(R.id.swipe_anim_layout);
      AppCompatImageView btnBack = rootView.findViewById(R.id.btn_back);
      AppCompatImageView btnCamera = rootView.findViewById(R.id.btn_camera);
      AppCompatImageView btnDramaExplore = rootView.findViewById(R.id.btn_drama_explore);
      NBUIFontTextView tvDramaHint = rootView.findViewById(R.id.tv_drama_hint);
      View topSpace = rootView.findViewById(R.id.top_space);
      NBUIFontTextView tvGuideTip = rootView.findViewById(R.id.tv_guide_tip);
      ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
      // A single combined check: any missing view throws the same message, so the message cannot
      // tell which of the nine IDs was absent.
      if (swipeAnimView == null || swipeAnimLayout == null || btnBack == null || btnCamera == null
            || btnDramaExplore == null || tvDramaHint == null || topSpace == null || tvGuideTip == null
            || viewPager == null) {
         throw new NullPointerException("Missing required view in pager");
      }
      // Arguments follow the constructor's order. btnBack, btnCamera and btnDramaExplore share
      // AppCompatImageView, and tvDramaHint and tvGuideTip share NBUIFontTextView, so a swap among
      // them would compile.
      return new PagerBinding((RelativeLayout) rootView, swipeAnimView, swipeAnimLayout, btnBack,
            btnCamera, btnDramaExplore, tvDramaHint, topSpace, tvGuideTip, viewPager);
   }
}
