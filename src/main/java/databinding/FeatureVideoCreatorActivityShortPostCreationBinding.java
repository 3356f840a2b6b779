package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding of the pop-up short post screen (layout feature_video_creator_activity_short_post_creation):
 * the topic label above the frame that holds the creation fragment.
 */
public final class FeatureVideoCreatorActivityShortPostCreationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NBUIFontTextView label;
    @NonNull
    public final FrameLayout fragmentContainer;

    public FeatureVideoCreatorActivityShortPostCreationBinding(@NonNull LinearLayout rootView,
            @NonNull NBUIFontTextView label, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.label = label;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureVideoCreatorActivityShortPostCreationBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.feature_video_creator_activity_short_post_creation, null, false);
        return new FeatureVideoCreatorActivityShortPostCreationBinding((LinearLayout) root,
                root.findViewById(R.id.label), root.findViewById(R.id.fragment_container));
    }
}
