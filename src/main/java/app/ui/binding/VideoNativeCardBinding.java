/*
 * Same shape as VideoMiniDramaCardBinding but rooted at a VideoNativeCardView. It holds two nested
 * ImageCardBinding fields for left and right action bars, stored by the constructor, and returns
 * the card view from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renteto.feature.newslist.cardWidgets.VideoNativeCardView;

import androidx.viewbinding.ViewBinding;

public final class VideoNativeCardBinding implements ViewBinding {
    @NonNull public final VideoNativeCardView videoCard;
    @NonNull public final ImageCardBinding leftActionBar;
    @NonNull public final ImageCardBinding rightActionBar;

    public VideoNativeCardBinding(@NonNull VideoNativeCardView videoCard, @NonNull ImageCardBinding leftActionBar, @NonNull ImageCardBinding rightActionBar) {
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
