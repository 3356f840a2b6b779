/*
 * Groups the views of a collapsing-header page into one object: a coordinator root, an app bar
 * with a collapsing toolbar, a body layout with several texts, an icon, a progress view and a
 * RecyclerView. The class has no inflate or bind of its own, so whoever builds it must look up
 * each view and pass all twelve to the constructor. The binding only stores them and reports the
 * coordinator as its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renteto.android.compo.view.NBUICreepWheelProgress;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;

public final class CollapsingPageBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootLayout;
    @NonNull public final AppBarLayout appBar;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final LinearLayout bodyLayout;
    @NonNull public final NBUICreepWheelProgress progressView;
    @NonNull public final NBUIFontTextView titleText;
    @NonNull public final NBUIFontTextView subtitleText;
    @NonNull public final NBUIFontTextView descriptionText;
    @NonNull public final NBUIFontTextView captionText;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final NBUIFontTextView footerText;
    @NonNull public final RecyclerView recyclerView;

    public CollapsingPageBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout bodyLayout, @NonNull NBUICreepWheelProgress progressView, @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText, @NonNull NBUIFontTextView descriptionText, @NonNull NBUIFontTextView captionText, @NonNull AppCompatImageView iconView, @NonNull NBUIFontTextView footerText, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.bodyLayout = bodyLayout;
        this.progressView = progressView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.captionText = captionText;
        this.iconView = iconView;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
