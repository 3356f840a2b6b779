/*
 * Gives typed access to the frame_card layout, a FrameLayout root with seven required children,
 * created either by inflating the layout or from an existing tree. Both inflate overloads end in
 * bind, which looks up every child first, tests them all in one condition, and only then builds
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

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

    @NonNull
    public static FrameCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching happens afterwards through addView and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frame_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameCardBinding bind(@NonNull View rootView) {
        // All seven lookups run before any test; findViewById also matches rootView itself if it
        // carries one of these ids.
        NBUIFontTextView collectionText = rootView.findViewById(R.id.collection_text);
        AppCompatImageView collectionIcon = rootView.findViewById(R.id.collection_icon);
        View lineView = rootView.findViewById(R.id.line_view);
        NBUIFontTextView titleView = rootView.findViewById(R.id.title_view);
        AppCompatImageView personIcon = rootView.findViewById(R.id.person_icon);
        FrameLayout settingRow = rootView.findViewById(R.id.setting_row);
        AppCompatImageView storageIcon = rootView.findViewById(R.id.storage_icon);
        // One combined test: whichever child is absent, say storage_icon, the message is the same
        // and names only the layout.
        if (collectionText == null || collectionIcon == null || lineView == null || titleView == null || personIcon == null || settingRow == null || storageIcon == null) {
            throw new NullPointerException("Missing required view in frame_card");
        }
        // The root cast runs last, so a root that is not a FrameLayout throws ClassCastException
        // only after every child was found.
        return new FrameCardBinding((FrameLayout) rootView, collectionText, collectionIcon, lineView, titleView, personIcon, settingRow, storageIcon);
    }
}
