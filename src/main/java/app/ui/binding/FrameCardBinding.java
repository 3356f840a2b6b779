package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Holds the views of a frame card row: icons, title, text, a line and a settings row. It is built
 * only through its constructor.
 */
public final class FrameCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NBUIFontTextView collectionText;

  @NonNull
  public final AppCompatImageView collectionIcon;

  @NonNull
  public final View lineView;

  @NonNull
  public final NBUIFontTextView titleView;

  @NonNull
  public final AppCompatImageView personIcon;

  @NonNull
  public final FrameLayout settingRow;

  @NonNull
  public final AppCompatImageView storageIcon;

  /**
   * Stores the references without checks. lineView is typed as a plain View.
   */
  public FrameCardBinding(@NonNull FrameLayout rootView,
      @NonNull NBUIFontTextView collectionText, @NonNull AppCompatImageView collectionIcon,
      @NonNull View lineView, @NonNull NBUIFontTextView titleView,
      @NonNull AppCompatImageView personIcon, @NonNull FrameLayout settingRow,
      @NonNull AppCompatImageView storageIcon) {
    this.rootView = rootView;
    this.collectionText = collectionText;
    this.collectionIcon = collectionIcon;
    this.lineView = lineView;
    this.titleView = titleView;
    this.personIcon = personIcon;
    this.settingRow = settingRow;
    this.storageIcon = storageIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
