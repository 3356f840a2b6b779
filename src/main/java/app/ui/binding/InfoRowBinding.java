/*
 * Turns an inflated row whose root is a RelativeLayout into an object holding its icon, text,
 * thumbnail and label views as final fields. bind resolves all eight children by id up front and
 * throws a NullPointerException if any is missing, so an instance built through bind never holds
 * nulls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // Every lookup runs before any check, so a layout missing a view still pays for all eight
    // searches, and the single error cannot say which id failed.
    AppCompatImageView iconView = rootView.findViewById(R.id.icon_view);
    NBUIFontTextView titleText = rootView.findViewById(R.id.title_text);
    NBUIFontTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
    NBUIFontTextView detailText = rootView.findViewById(R.id.detail_text);
    NBImageView thumbnailImage = rootView.findViewById(R.id.thumbnail_image);
    NBUIFontTextView labelOne = rootView.findViewById(R.id.label_one);
    NBUIFontTextView labelTwo = rootView.findViewById(R.id.label_two);
    NBUIFontTextView labelThree = rootView.findViewById(R.id.label_three);
    if (iconView == null || titleText == null || subtitleText == null || detailText == null
        || thumbnailImage == null || labelOne == null || labelTwo == null || labelThree == null) {
      throw new NullPointerException("Missing required view in activity_topic_landing");
    }
    // The root is cast to RelativeLayout without a check; another root type fails here with
    // ClassCastException, after all children were found.
    return new InfoRowBinding((RelativeLayout) rootView, iconView, titleText, subtitleText, detailText,
        thumbnailImage, labelOne, labelTwo, labelThree);
  }
}
