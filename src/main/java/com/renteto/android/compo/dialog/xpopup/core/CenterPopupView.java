package com.renteto.android.compo.dialog.xpopup.core;

import android.content.Context;

/** A popup whose content sits in the middle of the screen (a dialog). */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
