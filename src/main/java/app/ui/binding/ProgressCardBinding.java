/*
 * Holds the views of a card drawn inside a shadow layout: title and subtitle text, a shaped cover
 * image, a progress bar and an action label. The constructor stores them as final fields, and
 * getRoot returns the shadow layout, the outermost view to add to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final NBUIShadowLayout shadowLayout;

  @NonNull
  public final NBUIFontTextView titleText;

  @NonNull
  public final NBUIFontTextView subtitleText;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Progress values and range are left to the owner; the binding sets neither max nor progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NBUIFontTextView actionText;

  public ProgressCardBinding(@NonNull NBUIShadowLayout shadowLayout,
      @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText,
      @NonNull ShapeableImageView coverImage, @NonNull ProgressBar progressBar,
      @NonNull NBUIFontTextView actionText) {
    this.shadowLayout = shadowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return shadowLayout;
  }

}
