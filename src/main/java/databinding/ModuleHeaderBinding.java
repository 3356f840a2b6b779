package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Binding of a news module's header: its image, title and subtitle. ModuleHeaderViewHolder looks
 * the views up itself.
 */
public final class ModuleHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NBImageView civHeaderIcon;

  @NonNull
  public final NBUIFontTextView tvHeaderSubtitle;

  @NonNull
  public final NBUIFontTextView tvHeaderTitle;

  public ModuleHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull NBImageView civHeaderIcon,
      @NonNull NBUIFontTextView tvHeaderSubtitle, @NonNull NBUIFontTextView tvHeaderTitle) {
    this.rootLayout = rootLayout;
    this.civHeaderIcon = civHeaderIcon;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
