/*
 * Sends a click on a positioned item to one of three static handlers, chosen by kind, and passes
 * the stored target and the position fixed at construction.
 */
package com.renteto.feature.newslist.cardWidgets;

import android.view.View;

import com.renteto.feature.home.tab.channel.navigator.HomeLocalCentricNavigatorAdapter;
import com.renteto.feature.videocreator.image.select.ImageSelectFragment;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 selects LocalVideoNavigatorAdapter, 1 selects ImageSelectFragment, and any other value
     * selects HomeLocalCentricNavigatorAdapter.
     */
    public final int kind;

    public final Object target;

    /**
     * Final, so a row that later shows a different position needs a new listener.
     */
    public final int position;

    /**
     * Arguments come in the order target, position, kind, unlike ActionClickListener, which takes
     * kind first.
     */
    public NavigationClickListener(final Object target, final int position, final int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                LocalVideoNavigatorAdapter.onItemClick((LocalVideoNavigatorAdapter) target, position, view);
                break;
            case 1:
                ImageSelectFragment.onImageClick((ImageSelectFragment) target, position, view);
                break;
            default:
                HomeLocalCentricNavigatorAdapter.onItemClick((HomeLocalCentricNavigatorAdapter) target, position, view);
                break;
        }
    }
}
