/*
 * Gives typed access to an image card layout with a LinearLayout root, holding three images, text
 * views, containers and an icon. Only bind makes an instance from an existing tree: it searches
 * fourteen ids in order, keeps twelve of the found views as fields, and throws at the first absent
 * one, so it never returns a partial binding. The two views it checks without keeping must still
 * be present and of the cast type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.infra.image.NBImageView;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NBImageView firstImage;

  @NonNull
  public final NBImageView secondImage;

  @NonNull
  public final NBImageView thirdImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final NBUIFontTextView titleView;

  @NonNull
  public final NBUIFontTextView valueView;

  @NonNull
  public final LinearLayout linearContainer;

  /**
   * A plain View, like lineView, so any view class under title_bar is accepted.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final NBUIFontTextView valueViewSmall;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final NBUIShadowLayout tileContainer;

  public ImageCardBinding(@NonNull LinearLayout rootView, @NonNull NBImageView firstImage,
      @NonNull NBImageView secondImage, @NonNull NBImageView thirdImage, @NonNull View lineView,
      @NonNull NBUIFontTextView titleView, @NonNull NBUIFontTextView valueView,
      @NonNull LinearLayout linearContainer, @NonNull View titleBar,
      @NonNull NBUIFontTextView valueViewSmall, @NonNull AppCompatImageView iconView,
      @NonNull ConstraintLayout infoContainer, @NonNull NBUIShadowLayout tileContainer) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.lineView = lineView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.linearContainer = linearContainer;
    this.titleBar = titleBar;
    this.valueViewSmall = valueViewSmall;
    this.iconView = iconView;
    this.infoContainer = infoContainer;
    this.tileContainer = tileContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // id is written before every search, so when a null result breaks out of missingId it names
    // the view being looked for, and no later id is searched. The searches cover rootView's
    // children, not rootView itself.
    int id;
    missingId: {
      id = R.id.first_image;
      // The explicit cast expects an NBImageView here; a view of another class throws
      // ClassCastException, not the missing-view exception.
      NBImageView firstImage = (NBImageView) ViewBindings.findChildViewById(rootView, R.id.first_image);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      NBImageView secondImage = (NBImageView) ViewBindings.findChildViewById(rootView, R.id.second_image);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      NBImageView thirdImage = (NBImageView) ViewBindings.findChildViewById(rootView, R.id.third_image);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title_view;
      NBUIFontTextView titleView = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.value_view;
      NBUIFontTextView valueView = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.value_view);
      if (valueView == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131362471;
      // The result is only compared with null, but the cast still runs on a found view, so that
      // view must be an AppCompatImageView.
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362471) == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_container);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131362490;
      // Same as the earlier unkept check: both presence and the AppCompatImageView type are
      // required.
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362490) == null) {
        break missingId;
      }

      id = R.id.value_view_small;
      NBUIFontTextView valueViewSmall = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.value_view_small);
      if (valueViewSmall == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon_view);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.info_container);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.tile_container;
      NBUIShadowLayout tileContainer = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, R.id.tile_container);
      if (tileContainer == null) {
        break missingId;
      }

      // Reached only once all fourteen searches succeed; rootView is cast to LinearLayout last, so
      // a root of another class fails only after every child was found.
      return new ImageCardBinding((LinearLayout) rootView, firstImage, secondImage, thirdImage,
          lineView, titleView, valueView, linearContainer, titleBar, valueViewSmall, iconView,
          infoContainer, tileContainer);
    }
    // Example: with value_view_small absent, ten searches have passed, id holds
    // R.id.value_view_small, getResourceName gives its package:type/entry name, and the views
    // found so far are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
