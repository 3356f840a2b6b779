/*
 * Passes each clicked view to PostHomeFragment.ignoreClick.
 */
package com.renteto.feature.videocreator.post;

import android.view.View;

public final class PostHomeClickListener implements View.OnClickListener {
    @Override

    public final void onClick(View view) {
        PostHomeFragment.ignoreClick(view);
    }
}
