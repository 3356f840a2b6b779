package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Binding of the share panel (layout zen_share_sheet_layout): the shared item's preview, the
 * title lines and the list the share options are added to.
 */
public final class ZenShareSheetLayoutBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final NBImageView imageView;
    @NonNull
    public final NBImageView avatarImage;
    @NonNull
    public final NBImageView backgroundImage;
    @NonNull
    public final LinearLayout dspLl;
    @NonNull
    public final NBUIFontTextView titleText;
    @NonNull
    public final NBUIFontTextView subtitleText;
    @NonNull
    public final NBUIFontTextView descriptionText;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final ProgressBar progressBar;

    public ZenShareSheetLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull NBImageView imageView,
            @NonNull NBImageView avatarImage, @NonNull NBImageView backgroundImage, @NonNull LinearLayout dspLl,
            @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText,
            @NonNull NBUIFontTextView descriptionText, @NonNull AppCompatImageView actionIcon,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.dspLl = dspLl;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.actionIcon = actionIcon;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
