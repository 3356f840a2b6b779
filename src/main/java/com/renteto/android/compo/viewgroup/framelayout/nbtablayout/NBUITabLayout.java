/*
 * Hosts a single Navigator inside this frame: setNavigator swaps it in, removing all current
 * children and, when the navigator is a View, adding it to fill the frame before calling attach.
 * setNavigatorAdapter builds a CommonNavigator, installs it, then gives it the adapter.
 */
package com.renteto.android.compo.viewgroup.framelayout.nbtablayout;

import navigator.Navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.CommonNavigator;
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter;

public class NBUITabLayout extends FrameLayout {

    public Navigator navigator;

    public NBUITabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * The cast requires the current navigator to be a CommonNavigator, as setNavigatorAdapter
     * installs; any other type throws ClassCastException, and refresh applies the change.
     */
    public void setAdjustMode(boolean adjustMode) {
        ((CommonNavigator) navigator).setAdjustMode(adjustMode);
        navigator.refresh();
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        ((CommonNavigator) navigator).setIndicatorOnTop(indicatorOnTop);
        navigator.refresh();
    }

    public void setNavigator(Navigator navigator) {
        // Passing the current navigator again does nothing, so it is neither re-added nor attached
        // twice.
        if (this.navigator == navigator) {
            return;
        }
        this.navigator = navigator;
        removeAllViews();
        // A navigator that is not a View still replaces the field and clears the children, but
        // nothing is added and attach is not called.
        if (this.navigator instanceof View) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            );
            addView((View) this.navigator, layoutParams);
            this.navigator.attach();
        }
    }

    public void setNavigatorAdapter(NavigatorAdapter navigatorAdapter) {
        final CommonNavigator commonNavigator =
                new CommonNavigator(getContext());
        // The navigator is attached before it receives the adapter.
        setNavigator(commonNavigator);
        commonNavigator.setAdapter(navigatorAdapter);
    }
}
