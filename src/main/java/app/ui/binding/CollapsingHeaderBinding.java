/*
 * Holds typed references to the views of a collapsing-header screen: a coordinator root with an
 * app bar, a collapsing toolbar, title and subtitle texts, a back icon, a progress wheel, a list
 * and an empty-state text. bind looks up each child by id on a root the caller has already
 * inflated. It throws NullPointerException if any lookup comes back null, and otherwise hands all
 * nine views plus the root to the constructor. getRoot returns that same coordinator, so the
 * binding stays paired with the view tree it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renteto.R;
import com.renteto.android.compo.view.NBUICreepWheelProgress;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NBUIFontTextView emptyText;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final NBUICreepWheelProgress progress;

    /**
     * Parameters come in a different order from the fields, and each is assigned by name.
     * Reordering fields is harmless, but reordering parameters changes what every caller must
     * pass.
     */
    public CollapsingHeaderBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull NBUIFontTextView titleText,
            @NonNull LinearLayout headerLayout,
            @NonNull NBUICreepWheelProgress progress,
            @NonNull AppCompatImageView backIcon,
            @NonNull NBUIFontTextView subtitleText,
            @NonNull RecyclerView recyclerView,
            @NonNull NBUIFontTextView emptyText) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.collapsingToolbar = collapsingToolbar;
        this.backIcon = backIcon;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Takes the inflated root itself, not a parent. The root is cast to CoordinatorLayout, so a
     * root of any other type fails with ClassCastException, and only after every lookup has
     * passed.
     */
    @NonNull
    public static CollapsingHeaderBinding bind(@NonNull View rootView) {
        AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
        CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        NBUIFontTextView titleText = rootView.findViewById(R.id.title_text);
        LinearLayout headerLayout = rootView.findViewById(R.id.header_layout);
        NBUICreepWheelProgress progress = rootView.findViewById(R.id.progress);
        AppCompatImageView backIcon = rootView.findViewById(R.id.back_icon);
        NBUIFontTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        NBUIFontTextView emptyText = rootView.findViewById(R.id.empty_text);
        // All nine lookups are checked in one condition, so the message does not say which view
        // was absent.
        if (appBar == null || collapsingToolbar == null || titleText == null || headerLayout == null || progress == null
                || backIcon == null || subtitleText == null || recyclerView == null || emptyText == null) {
            throw new NullPointerException("Missing required view in fragment_hash_tag_landing");
        }
        // Three arguments share the NBUIFontTextView type (title, subtitle and empty text), so
        // this call must follow the constructor's parameter order. A swapped pair would compile
        // and bind the wrong text views.
        return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, titleText, headerLayout,
                progress, backIcon, subtitleText, recyclerView, emptyText);
    }
}
