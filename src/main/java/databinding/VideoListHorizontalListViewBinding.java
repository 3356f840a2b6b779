package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renteto.R;
import com.renteto.feature.newslist.cardWidgets.videomodule.VideoModuleHorizontalCardView;

/**
 * Binding of the horizontal video module card (layout video_list_horizontal_list_view); the card finds its own views.
 */
public final class VideoListHorizontalListViewBinding implements ViewBinding {
  @NonNull
  private final VideoModuleHorizontalCardView rootView;

  private VideoListHorizontalListViewBinding(@NonNull VideoModuleHorizontalCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoModuleHorizontalCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListHorizontalListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_list_horizontal_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListHorizontalListViewBinding bind(@NonNull View rootView) {
    return new VideoListHorizontalListViewBinding((VideoModuleHorizontalCardView) rootView);
  }
}
