package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds the views of an app bar whose root is an AppBarLayout. Several views are required but not
 * exposed as fields.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final NBImageView appBarBackground;

  @NonNull
  public final AppCompatImageView returnIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final NBUIFontTextView title;

  @NonNull
  public final NBUIFontTextView privacy;

  @NonNull
  public final NBUIFontTextView groupName;

  @NonNull
  public final ConstraintLayout collapsingToolbar;

  @NonNull
  public final NBUIFontTextView groupMember;

  @NonNull
  public final NBUIFontTextView joinGroup;

  /**
   * Stores the references without checks. The root must be an AppBarLayout.
   */
  public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull NBImageView appBarBackground,
      @NonNull AppCompatImageView returnIcon, @NonNull AppCompatImageView moreIcon,
      @NonNull NBUIFontTextView title, @NonNull NBUIFontTextView privacy,
      @NonNull NBUIFontTextView groupName, @NonNull ConstraintLayout collapsingToolbar,
      @NonNull NBUIFontTextView groupMember, @NonNull NBUIFontTextView joinGroup) {
    this.rootView = rootView;
    this.appBarBackground = appBarBackground;
    this.returnIcon = returnIcon;
    this.moreIcon = moreIcon;
    this.title = title;
    this.privacy = privacy;
    this.groupName = groupName;
    this.collapsingToolbar = collapsingToolbar;
    this.groupMember = groupMember;
    this.joinGroup = joinGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup keeps the error message in step with the check that failed.
    missingId: {
      id = 2131362116;
      NBImageView appBarBackground = (NBImageView) ViewBindings.findChildViewById(rootView, 2131362116);
      if (appBarBackground == null) {
        break missingId;
      }

      id = 2131362260;
      AppCompatImageView returnIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362260);
      if (returnIcon == null) {
        break missingId;
      }

      id = 2131362280;
      AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362280);
      if (moreIcon == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131362281;
      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362281) == null) {
        break missingId;
      }

      id = 2131362283;
      NBUIFontTextView title = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131362283);
      if (title == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131363180;
      if ((NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131363180) == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131363503;
      if ((NBImageView) ViewBindings.findChildViewById(rootView, 2131363503) == null) {
        break missingId;
      }

      id = 2131364164;
      NBUIFontTextView privacy = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364164);
      if (privacy == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131364754;
      if ((Toolbar) ViewBindings.findChildViewById(rootView, 2131364754) == null) {
        break missingId;
      }

      id = 2131365044;
      NBUIFontTextView groupName = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131365044);
      if (groupName == null) {
        break missingId;
      }

      id = 2131365049;
      ConstraintLayout collapsingToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131365049);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131365051;
      NBUIFontTextView groupMember = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131365051);
      if (groupMember == null) {
        break missingId;
      }

      id = 2131365052;
      NBUIFontTextView joinGroup = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131365052);
      if (joinGroup == null) {
        break missingId;
      }

      // Casting the root to AppBarLayout happens last. A wrong root type throws ClassCastException
      // once all the lookups have passed.
      return new AppBarBinding((AppBarLayout) rootView, appBarBackground, returnIcon, moreIcon,
          title, privacy, groupName, collapsingToolbar, groupMember, joinGroup);
    }
    // This line is reached only through a break. getResourceName throws if the id is unknown to
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
