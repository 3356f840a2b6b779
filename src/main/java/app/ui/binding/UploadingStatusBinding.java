/*
 * Wraps a single custom view that is both the only field and the root, so getRoot returns the same
 * object as statusView; ComposeContainerBinding2 holds one as a nested binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.videocreator.videomanagement.list.UgcUploadingStatusView;

public final class UploadingStatusBinding implements ViewBinding {
  @NonNull
  public final UgcUploadingStatusView statusView;

  public UploadingStatusBinding(@NonNull UgcUploadingStatusView statusView) {
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return statusView;
  }

}
