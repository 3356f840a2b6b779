/*
 * Pairs a VideoMiniDramaCardView root with two nested ImageCardBinding objects named as left and
 * right action bars. The constructor stores all three, and getRoot returns the card view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renteto.feature.newslist.cardWidgets.VideoMiniDramaCardView;

import androidx.viewbinding.ViewBinding;

public final class VideoMiniDramaCardBinding implements ViewBinding {
    @NonNull public final VideoMiniDramaCardView videoCard;
    /**
     * Held as a nested ImageCardBinding object, not as a view.
     */
    @NonNull public final ImageCardBinding leftActionBar;
    @NonNull public final ImageCardBinding rightActionBar;

    public VideoMiniDramaCardBinding(@NonNull VideoMiniDramaCardView videoCard, @NonNull ImageCardBinding leftActionBar, @NonNull ImageCardBinding rightActionBar) {
        this.videoCard = videoCard;
        this.leftActionBar = leftActionBar;
        this.rightActionBar = rightActionBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return videoCard;
    }
}
