package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Binding for an info row with a RelativeLayout root. It holds an icon, three texts, a thumbnail
 * and three labels.
 */
public final class InfoRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final NBUIFontTextView titleText;

  @NonNull
  public final NBUIFontTextView subtitleText;

  @NonNull
  public final NBUIFontTextView detailText;

  @NonNull
  public final NBImageView thumbnailImage;

  @NonNull
  public final NBUIFontTextView labelOne;

  @NonNull
  public final NBUIFontTextView labelTwo;

  @NonNull
  public final NBUIFontTextView labelThree;

  /**
   * The views are stored in parameter order without checks. The three labels all share a type, so
   * swapped arguments would still compile.
   */
  public InfoRowBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView iconView,
      @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText,
      @NonNull NBUIFontTextView detailText, @NonNull NBImageView thumbnailImage,
      @NonNull NBUIFontTextView labelOne, @NonNull NBUIFontTextView labelTwo,
      @NonNull NBUIFontTextView labelThree) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.thumbnailImage = thumbnailImage;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  /**
   * The root returned is the RelativeLayout, which contains every other field's view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
