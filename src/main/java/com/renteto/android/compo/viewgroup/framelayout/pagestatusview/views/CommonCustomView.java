package com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The custom page of a page status overlay: shows the one view its caller gives it.
 */
public class CommonCustomView extends FrameLayout {

    public CommonCustomView(Context context) {
        super(context);
    }

    public void setView(View view) {
        removeAllViews();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
