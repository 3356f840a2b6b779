/*
 * Gives typed, final references to the views of an app bar layout whose root is an AppBarLayout.
 * Instances come from bind, which takes an already inflated tree and searches its children one id
 * at a time. It either returns a binding holding nine children plus the root, or throws naming the
 * first id it could not find. Four further views are checked for presence but not kept, so the
 * layout must still contain them for bind to succeed.
 */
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
import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class AppBarBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to AppBarLayout; getRoot hands out this same object.
   */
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

  /**
   * Each step writes the id it is about to search into id before searching, and a null result
   * breaks out of the labeled block. Control therefore reaches the exception code only with id
   * naming the first absent view, and no later view is searched. findChildViewById searches the
   * children of rootView, not rootView itself.
   */
  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_background;
      // The explicit cast assumes this id sits on an NBImageView; a view of another class throws
      // ClassCastException instead of the missing-view exception.
      NBImageView appBarBackground = (NBImageView) ViewBindings.findChildViewById(rootView, R.id.app_bar_background);
      if (appBarBackground == null) {
        break missingId;
      }

      id = R.id.return_icon;
      AppCompatImageView returnIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.return_icon);
      if (returnIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.more_icon);
      if (moreIcon == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131362281;
      // Only the null test uses the result, yet the cast still runs on a found view, so a view of
      // another class here fails with ClassCastException.
      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362281) == null) {
        break missingId;
      }

      id = R.id.title;
      NBUIFontTextView title = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.title);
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

      id = R.id.privacy;
      NBUIFontTextView privacy = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.privacy);
      if (privacy == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = R.id.toolbar;
      if ((Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar) == null) {
        break missingId;
      }

      id = R.id.group_name;
      NBUIFontTextView groupName = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.group_name);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      ConstraintLayout collapsingToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.group_member;
      NBUIFontTextView groupMember = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.group_member);
      if (groupMember == null) {
        break missingId;
      }

      id = R.id.join_group;
      NBUIFontTextView joinGroup = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.join_group);
      if (joinGroup == null) {
        break missingId;
      }

      // Reached only after all thirteen searches succeed; the cast of rootView comes last, so a
      // root that is not an AppBarLayout fails only after every child was found.
      return new AppBarBinding((AppBarLayout) rootView, appBarBackground, returnIcon, moreIcon,
          title, privacy, groupName, collapsingToolbar, groupMember, joinGroup);
    }
    // Reached only through a break. Example: with the more icon absent, id still holds
    // R.id.more_icon, getResourceName gives its package:type/entry name, and the background and
    // return icon already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
