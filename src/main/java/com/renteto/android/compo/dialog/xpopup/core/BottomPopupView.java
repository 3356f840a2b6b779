package com.renteto.android.compo.dialog.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/** A popup whose content spans the bottom of the screen (a sheet). */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected View addContent(View content) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        addView(content, params);
        return content;
    }
}
