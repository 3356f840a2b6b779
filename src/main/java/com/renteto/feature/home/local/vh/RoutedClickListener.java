package com.renteto.feature.home.local.vh;

import android.view.View;

import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo;

/**
 * Click listener of an editor card in EditorsListVH (kind 0); kind selects the target and decides
 * how owner and payload are cast.
 */
public final class RoutedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int position;

    public RoutedClickListener(Object owner, int position, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is the one kind built (EditorsListVH, with the editor's info as payload); no
        // file builds the others (SafetyMapActivity has no time filter handler, NewsModuleItemVH
        // sets its own click lambda).
        switch (kind) {
            case 0:
                EditorsListVH.onEditorClick((EditorsListVH) this.owner, (LocalTopPicksEditorInfo) payload, this.position, view);
                return;
        }
    }
}
