/*
 * Inflates a layout rooted at a CoordinatorLayout and holds eleven views from it: an app bar, a
 * collapsing toolbar, header and content containers, a RecyclerView, back and share buttons, and
 * three text views. inflate inflates the layout and attaches it to the parent if asked. It then
 * looks up the ten children by ID and passes them in the constructor's order. getRoot returns the
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class CoordinatorListBinding implements ViewBinding {
   @NonNull
   public final CoordinatorLayout rootLayout;
   @NonNull
   public final AppBarLayout appBarLayout;
   @NonNull
   public final CollapsingToolbarLayout collapsingToolbar;
   @NonNull
   public final NBUIFontTextView titleText;
   @NonNull
   public final LinearLayout headerLayout;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final AppCompatImageView backButton;
   @NonNull
   public final NBUIFontTextView subtitleText;
   @NonNull
   public final AppCompatImageView shareButton;
   @NonNull
   public final NBUIFontTextView actionText;

   public CoordinatorListBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout,
         @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull NBUIFontTextView titleText,
         @NonNull LinearLayout headerLayout, @NonNull FrameLayout contentFrame,
         @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView backButton,
         @NonNull NBUIFontTextView subtitleText, @NonNull AppCompatImageView shareButton,
         @NonNull NBUIFontTextView actionText) {
      this.rootLayout = rootLayout;
      this.appBarLayout = appBarLayout;
      this.collapsingToolbar = collapsingToolbar;
      this.titleText = titleText;
      this.headerLayout = headerLayout;
      this.contentFrame = contentFrame;
      this.recyclerView = recyclerView;
      this.backButton = backButton;
      this.subtitleText = subtitleText;
      this.shareButton = shareButton;
      this.actionText = actionText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }

   /** Inflates the prompt hub page (layout fragment_video_prompt_hub). */
   @NonNull
   public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
      // from parent without adding it; attaching, if wanted, happens in the next step. With a null
      // parent, the root gets no such LayoutParams.
      View root = inflater.inflate(R.layout.fragment_video_prompt_hub, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }
      // Each findViewById call infers its type from the matching constructor parameter, so no
      // explicit casts appear. A view with the right ID but a different class still fails with
      // ClassCastException. findViewById checks the root itself as well as its descendants.
      return new CoordinatorListBinding((CoordinatorLayout) root, root.findViewById(R.id.app_bar_layout),
            root.findViewById(R.id.collapsing_toolbar), root.findViewById(R.id.title_text),
            root.findViewById(R.id.header_layout), root.findViewById(R.id.content_frame),
            root.findViewById(R.id.recycler_view), root.findViewById(R.id.back_button),
            root.findViewById(R.id.subtitle_text), root.findViewById(R.id.share_button),
            root.findViewById(R.id.action_text));
   }
}
