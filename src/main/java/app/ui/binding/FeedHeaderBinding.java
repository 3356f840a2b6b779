/*
 * Bundles a feed header's views: a LinearLayout root, a nested NewsCardBottomBarBinding, a
 * ComposeView that can host Compose content, a FeedCardHeaderView and a UserPreferenceLayout. It
 * is built only through its constructor, which stores each reference, and getRoot hands back the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.renteto.feature.newslist.FeedCardHeaderView;
import com.renteto.feature.newslist.UserPreferenceLayout;

import androidx.viewbinding.ViewBinding;

public final class FeedHeaderBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    /**
     * Held as a binding object rather than as a view.
     */
    @NonNull public final NewsCardBottomBarBinding headerBinding;
    @NonNull public final ComposeView composeView;
    @NonNull public final FeedCardHeaderView headerView;
    @NonNull public final UserPreferenceLayout preferenceLayout;

    public FeedHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull NewsCardBottomBarBinding headerBinding, @NonNull ComposeView composeView, @NonNull FeedCardHeaderView headerView, @NonNull UserPreferenceLayout preferenceLayout) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.composeView = composeView;
        this.headerView = headerView;
        this.preferenceLayout = preferenceLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
